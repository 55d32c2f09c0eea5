/*
 * Exercises the client through renderers registered in EntityRendererRegistry. render builds a
 * render state, fills it from the entity and submits it, so a test can inspect the first
 * submission's model parts and texture, and the pose stack it was given. The Bronze test checks
 * its part tree, its 1.4 scale and the block spin driven by entity age. The earth ball test checks
 * its own model and texture, and each texture image must match its layer's declared size. The last
 * test captures the client's log to check a sound report that prints once after a level first
 * loads.
 */
package com.lanririo.bronze.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.lanririo.bronze.BronzeEntity;
import com.lanririo.bronze.BronzeMod;
import com.lanririo.bronze.EarthBall;
import com.lanririo.bronze.Host;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

class ClientTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own context.
     */
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();

    /** One frame as the host draws it: extract, then submit. */
    private static <T extends Entity, S extends EntityRenderState> SubmitNodeCollector.Submission render(
            EntityRenderer<T, S> renderer, T entity, PoseStack poseStack) {
        S state = renderer.createRenderState();
        // The last argument is the partial tick; 0 places the state on the entity's last completed
        // tick.
        renderer.extractRenderState(entity, state, 0);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, poseStack, collector);
        // Only the first submission is returned, which for EarthBallRenderer is its single
        // submitModel call.
        return collector.submissions.get(0);
    }

    private static void assertTextureFits(Identifier texture, LayerDefinition layer) throws Exception {
        // Textures are read from /assets/<namespace>/<path> on the classpath; a missing file makes
        // getResource return null, and ImageIO.read then throws.
        BufferedImage image = ImageIO.read(ClientTest.class.getResource(
                "/assets/" + texture.namespace() + "/" + texture.path()));
        assertEquals(List.of(layer.textureWidth(), layer.textureHeight()), List.of(image.getWidth(), image.getHeight()));
    }

    @Test
    void bronzeIsDrawnScaledWithItsBlocksSpinningByAge() throws Exception {
        Host.load();
        Level level = new Level(true);
        BronzeEntity bronze = Host.spawn(level, BronzeMod.BRONZE, 0, 0);
        Host.tick(level, 21);
        EntityRenderer<BronzeEntity, ?> renderer = EntityRendererRegistry.get(BronzeMod.BRONZE).create(context);
        PoseStack poseStack = new PoseStack();

        SubmitNodeCollector.Submission frame = render(renderer, bronze, poseStack);
        ModelPart root = frame.model().root();
        ModelPart blocks = root.getChild("blocks");
        for (String part : List.of("obsidian", "grass", "stone")) {
            assertEquals(1, blocks.getChild(part).getChild(part + "_cube").cubes.size());
        }
        assertEquals(1, root.getChild("body").getChild("body_cube").cubes.size());
        assertEquals(1, root.getChild("head_cube").cubes.size());
        assertEquals(BronzeRenderer.TEXTURE, frame.texture());
        // The scale is read from the same poseStack passed to render, since the renderer applies
        // it to the stack it is given.
        assertEquals(1.4f, poseStack.scale.x, 1e-6);
        // The spin started on tick 1; one second later the blocks are a quarter turn round.
        assertEquals(Math.PI / 2, blocks.yRot, 1e-5);
        // Rendering again without a tick must give the same angle, so the spin follows entity age
        // and not the number of frames drawn.
        render(renderer, bronze, new PoseStack());
        assertEquals(Math.PI / 2, blocks.yRot, 1e-5);
        // Twenty more ticks add another quarter turn: pi/2 + pi/2 = pi.
        Host.tick(level, 20);
        render(renderer, bronze, new PoseStack());
        assertEquals(Math.PI, blocks.yRot, 1e-5);
        assertTextureFits(BronzeRenderer.TEXTURE, BronzeModel.createBodyLayer());
    }

    @Test
    void earthBallIsDrawnWithItsOwnModelAndTexture() throws Exception {
        Host.load();
        EarthBall ball = BronzeMod.EARTH_BALL.create(new Level(true));
        SubmitNodeCollector.Submission frame =
                render(EntityRendererRegistry.get(BronzeMod.EARTH_BALL).create(context), ball, new PoseStack());

        assertTrue(frame.model() instanceof EarthBallModel);
        assertEquals(5, frame.model().root().getChild("ball").cubes.get(0).width());
        assertEquals(EarthBallRenderer.TEXTURE, frame.texture());
        assertTextureFits(EarthBallRenderer.TEXTURE, EarthBallModel.createBodyLayer());
    }

    @Test
    void soundCheckReportsOnceAfterALevelLoads() throws Exception {
        Host.load();
        Minecraft client = new Minecraft();
        // With no level loaded the tick logs nothing; the report waits until client.level is set.
        assertEquals("", Host.log(client::tick));

        client.level = new Level(true);
        String log = Host.log(client::tick);
        for (String event : List.of("hurt", "death", "move")) {
            assertTrue(log.contains("bronze:entity.bronze." + event + " -> registry=true known=true set=true weight=1"), log);
        }
        assertTrue(log.contains("minecraft:block.basalt.break"), log);
        assertTrue(log.contains("namespaces visible to the client resource manager: [bronze]"), log);
        assertEquals(5, log.lines().count());

        // A new level and two more ticks log nothing, so the report prints once per client, not
        // once per level.
        client.level = new Level(true);
        assertEquals("", Host.log(() -> {
            client.tick();
            client.tick();
        }));
    }
}
