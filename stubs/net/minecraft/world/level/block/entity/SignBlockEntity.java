// Stand-in for Minecraft's sign.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class SignBlockEntity extends BlockEntity {

    private SignText front = new SignText(), back = new SignText();

    public SignBlockEntity(BlockPos pos) {
        super(pos);
    }

    public SignText getText(boolean isFront) {
        return isFront ? front : back;
    }

    public void setText(SignText text, boolean isFront) {
        if (isFront) front = text;
        else back = text;
        // Prints every change to standard output; Minecraft's sign does not print.
        System.out.println("sign at " + pos + (isFront ? " front: " : " back: ") + text);
    }
}
