// Stand-in for Minecraft's ModelPart: a baked part with its cubes, named children and a pose that can
// be put back to the one it was baked with.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.stream.Stream;

public final class ModelPart {

    /** A box of the given size at the given corner, textured from (u, v). */
    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth) {
    }

    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;

    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("No part " + name);
        }
        return child;
    }

    public Optional<ModelPart> getAnyDescendantWithName(String name) {
        return children.containsKey(name) ? Optional.of(children.get(name)) : children.values().stream()
                .flatMap(child -> child.getAnyDescendantWithName(name).stream()).findFirst();
    }

    /** This part and every part below it. */
    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public void setInitialPose(PartPose pose) {
        initialPose = pose;
        resetPose();
    }

    public void resetPose() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
    }
}
