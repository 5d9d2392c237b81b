// Stand-in for Polymer's kinds of client block states (the two the mod uses).
package eu.pb4.polymer.blocks.api;

public enum BlockModelType {
    FULL_BLOCK,
    TRANSPARENT_BLOCK
}
