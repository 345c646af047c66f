// Stand-in for Forge 36's net.minecraftforge.common.ForgeConfigSpec (not the real class).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The entries of a TOML config file, with their defaults and comments. */
public class ForgeConfigSpec {
    private final Map<List<String>, String> comments;
    private final List<BooleanValue> values;

    private ForgeConfigSpec(Map<List<String>, String> comments, List<BooleanValue> values) {
        this.comments = comments;
        this.values = values;
    }

    /**
     * Loads the file: a missing file or entry, or one that isn't a boolean, gets its default; every
     * entry and section gets its comment; then the file is saved.
     */
    public void load(Path file) throws IOException {
        // Forge has no such method: it fills the spec when its config tracker opens the file of a
        // registered mod config.
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            for (BooleanValue value : values) {
                if (!(config.get(value.path) instanceof Boolean)) {
                    config.set(value.path, value.defaultValue);
                }
                value.value = config.get(value.path);
            }
            comments.forEach(config::setComment);
            config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        /** The comment of the next section or entry. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(new ArrayList<>(path));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Only booleans can be defined here; Forge's builder also defines ints, doubles, enums,
         * lists and ranges.
         */
        public BooleanValue define(String name, boolean defaultValue) {
            List<String> entry = new ArrayList<>(path);
            entry.add(name);
            takeComment(entry);
            BooleanValue value = new BooleanValue(Collections.unmodifiableList(entry), defaultValue);
            values.add(value);
            return value;
        }

        private void takeComment(List<String> entry) {
            if (comment != null) {
                comments.put(entry, comment);
                comment = null;
            }
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(comments, values);
        }
    }

    public static class BooleanValue {
        private final List<String> path;
        private final boolean defaultValue;
        private Boolean value;

        BooleanValue(List<String> path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The loaded value; fails before the config file is loaded, as in Forge. */
        public boolean get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }
    }
}
