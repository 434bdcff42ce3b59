// Stand-in for Forge's ForgeConfigSpec: each value keeps its path (sections from push/pop), default
// and range; load reads a TOML file with night-config.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the file, written with the defaults when absent; a value of the wrong type or out of
     * its range falls back to its default, and the file is saved with what was taken.
     */
    public void load(Path file) throws java.io.IOException {
        // Forge's spec has no method that reads a path, because FML loads and corrects its config
        // files.
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            if (Files.exists(file)) config.load();
            for (ConfigValue<?> value : values) value.load(config);
            config.save();
        }
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (ConfigValue<?> value : values) out.append(String.join(".", value.path)).append(" = ").append(value.get()).append('\n');
        return out.toString();
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * The key is dropped here, whereas Forge's builder attaches it to the next value defined.
         */
        public Builder translation(String key) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, defaultValue));
        }

        /**
         * No "Range: min ~ max" line is added to the file comment, as Forge adds for ranged
         * values.
         */
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), comment, defaultValue, min, max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), comment, defaultValue, min, max));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> factory) {
            T built = factory.apply(this);
            return Pair.of(built, new ForgeConfigSpec(values));
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        /** The value read from the file, or null when it has the wrong type or lies out of range. */
        private final Function<Object, T> read;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> read) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.read = read;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /**
         * Changes only the value held here; Forge's set also writes it into the loaded config.
         */
        public void set(T value) {
            this.value = value;
        }

        void load(CommentedFileConfig config) {
            T loaded = read.apply(config.get(path));
            value = loaded == null ? defaultValue : loaded;
            config.set(path, value);
            if (comment != null) config.setComment(path, comment);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, raw -> raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null);
        }
    }
}
