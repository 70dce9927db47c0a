package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.Settings

/** The editor's layers in drawing order: the last one is drawn on top. */
class LayerListSettings : Settings() {
    val layers = ArrayList<Settings>()

    fun bringToFront(layer: Settings) {
        // Removing first keeps the layer listed once. A layer not yet listed is simply appended.
        layers.remove(layer)
        layers.add(layer)
    }
}
