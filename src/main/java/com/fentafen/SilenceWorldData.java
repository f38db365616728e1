/*
 * Per-level saved data holding a blackout flag and a shadow kill counter, fetched or created
 * through the level's data storage under one name. load reads both fields from NBT and save writes
 * them back under the same keys. Each setter marks the data dirty so the change is written on the
 * next save.
 */
package com.fentafen;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class SilenceWorldData extends SavedData {

    private static final String DATA_NAME = "fentafen_data";

    private boolean blackoutHappened = false;
    private int shadowKillCount = 0;

    public static SilenceWorldData get(ServerLevel level) {
        // computeIfAbsent returns the stored instance if there is one; otherwise it loads from
        // disk or creates a fresh one with both fields at their defaults.
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(
                        SilenceWorldData::new,
                        (tag, provider) -> load(tag)
                ),
                DATA_NAME
        );
    }

    public static SilenceWorldData load(CompoundTag tag) {
        SilenceWorldData data = new SilenceWorldData();
        data.blackoutHappened = tag.getBoolean("blackoutHappened");
        data.shadowKillCount = tag.getInt("shadowKillCount");
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        tag.putBoolean("blackoutHappened", blackoutHappened);
        tag.putInt("shadowKillCount", shadowKillCount);
        return tag;
    }

    public boolean hasBlackoutHappened() {
        return blackoutHappened;
    }

    public void setBlackoutHappened(boolean value) {
        this.blackoutHappened = value;
        setDirty();
    }

    public int getShadowKillCount() {
        return shadowKillCount;
    }

    public void incrementShadowKillCount() {
        this.shadowKillCount++;
        setDirty();
    }
}
