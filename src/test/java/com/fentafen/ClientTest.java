/*
 * Summons a shadow on a client host and checks the line its frame prints: translucent type, shadow
 * texture, y scaled by 1.2.
 */
package com.fentafen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {

    @Test
    void frameDrawsTheShadowTranslucentAndTallerThenRestoresThePose(@TempDir Path world) throws Exception {
        Host host = new Host(Dist.CLIENT, world);
        String frame = host.run("summon fentafen:shadow 3 64 3");
        assertTrue(frame.contains("draw entity_translucent fentafen:textures/entity/shadow.png scale [1.0, 1.2, 1.0]"), frame);
        // Any scaling must be undone by a pop, leaving the unit pose on top.
        assertArrayEquals(new float[] {1, 1, 1}, host.poseStack.last());
    }
}
