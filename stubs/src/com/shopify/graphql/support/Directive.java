// Stand-in for com.shopify.graphql.support.Directive of later graphql-support versions (the served 0.2.1 lacks it):
// a GraphQL directive that a query carries, written as "@name(argument: value, ...)".
package com.shopify.graphql.support;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Directive {
    private final String name;

    protected Directive(String name) {
        this.name = name;
    }

    /** The arguments to write, in order; null values are left out. */
    protected abstract Map<String, Object> arguments();

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("@").append(name);
        Map<String, Object> args = new LinkedHashMap<>(arguments());
        args.values().removeIf(v -> v == null);
        if (!args.isEmpty()) {
            builder.append('(');
            String separator = "";
            for (Map.Entry<String, Object> arg : args.entrySet()) {
                builder.append(separator).append(arg.getKey()).append(": ").append(arg.getValue());
                separator = ", ";
            }
            builder.append(')');
        }
        return builder.toString();
    }
}
