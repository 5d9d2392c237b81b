// Stand-in for Polymer's custom model data.
package eu.pb4.polymer.resourcepack.api;

public interface PolymerModelData {
    int value();
}
