// Stand-in for Minecraft's sign text.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class SignText {

    private final Component[] messages;

    public SignText() {
        this(new Component[4]);
        Arrays.fill(messages, Component.literal(""));
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    public SignText setMessage(int line, Component message) {
        Component[] changed = messages.clone();
        changed[line] = message;
        return new SignText(changed);
    }

    /**
     * Joins the four lines with " | "; Minecraft's SignText has no such toString.
     */
    @Override
    public String toString() {
        return Arrays.stream(messages).map(Component::getString).collect(Collectors.joining(" | "));
    }
}
