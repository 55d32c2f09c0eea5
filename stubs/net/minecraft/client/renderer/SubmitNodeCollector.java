// Stand-in for Minecraft's SubmitNodeCollector: records what renderers submit to draw, since there is
// no render device here.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {

    public record Submission(EntityModel<?> model, Identifier texture) {
    }

    public final List<Submission> submissions = new ArrayList<>();

    public void submitModel(EntityModel<?> model, Identifier texture) {
        submissions.add(new Submission(model, texture));
    }
}
