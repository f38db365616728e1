// Stand-in for brigadier's command context.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {

    public Object getArgument(String name) {
        return arguments.get(name);
    }
}
