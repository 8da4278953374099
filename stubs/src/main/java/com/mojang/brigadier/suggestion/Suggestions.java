// Stand-in for Brigadier's Suggestions (com.mojang.brigadier.suggestion); see README, stubs/.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The suggested texts for the word being typed. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) { this.list = List.copyOf(list); }

    public List<String> getList() { return list; }

    public boolean isEmpty() { return list.isEmpty(); }
}
