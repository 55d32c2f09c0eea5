// Stand-in for Minecraft's GoalSelector: runs goals by priority (lower first), where a goal may take
// a flag from a running goal of lower priority but never from one of the same or higher.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {

    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
    }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.goal.canContinueToUse()) {
                stop(wrapped);
            }
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) {
                continue;
            }
            List<WrappedGoal> holders = goals.stream()
                    .filter(other -> other.running
                            && !Collections.disjoint(other.goal.getFlags(), wrapped.goal.getFlags()))
                    .toList();
            // Any running holder with a higher priority number gives up the shared flag here; the
            // game also requires that goal to be interruptible before its flag is taken.
            if (holders.stream().allMatch(other -> other.priority > wrapped.priority) && wrapped.goal.canUse()) {
                holders.forEach(this::stop);
                wrapped.running = true;
                wrapped.goal.start();
            }
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) {
                wrapped.goal.tick();
            }
        }
    }

    private void stop(WrappedGoal wrapped) {
        wrapped.running = false;
        wrapped.goal.stop();
    }
}
