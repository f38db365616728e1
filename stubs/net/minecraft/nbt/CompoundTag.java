// Stand-in for Minecraft's compound tag.
package net.minecraft.nbt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {

    private final Map<String, Object> values = new TreeMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    /**
     * Writes key=value text; Minecraft stores NBT as binary.
     */
    public void write(Path file) throws IOException {
        StringBuilder text = new StringBuilder();
        values.forEach((key, value) -> text.append(key).append('=').append(value).append('\n'));
        Files.writeString(file, text);
    }

    public static CompoundTag read(Path file) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (String line : Files.readAllLines(file)) {
            String[] entry = line.split("=", 2);
            // Only booleans and ints come back; NBT keeps every tag type.
            boolean flag = entry[1].equals("true") || entry[1].equals("false");
            tag.values.put(entry[0], flag ? (Object) Boolean.valueOf(entry[1]) : Integer.valueOf(entry[1]));
        }
        return tag;
    }
}
