// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** Colours and styles are accepted and not kept: nothing is drawn. */
public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(%|s)");

    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    /** A literal text when args is null, else a translation key and its arguments. */
    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withColor(int rgb) {
        return this;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        return this;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent out = new MutableComponent(text, args);
        out.siblings.addAll(siblings);
        return out;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : fill(Language.getOrDefault(text)));
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private String fill(String pattern) {
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String arg = m.group(1).equals("%") ? "%" : next < args.length ? text(args[next++]) : m.group();
            m.appendReplacement(out, Matcher.quoteReplacement(arg));
        }
        return m.appendTail(out).toString();
    }

    private static String text(Object arg) {
        return arg instanceof Component c ? c.getString() : String.valueOf(arg);
    }
}
