package ly.img.android.pesdk.ui.activity

import ly.img.android.pesdk.backend.model.state.manager.`$EventSet`

/** Redraws the stage stand-in when the painting changes, and fits it again when a tool's overlap does. */
class `$StageView_EventAccessor` : `$EventSet`() {
    override fun getSyncronEventNames() = arrayOf<String>()

    override fun getMainThreadEventNames() = arrayOf("BrushSettings.PAINTING", "EditorShowState.STAGE_OVERLAP")

    fun `$callEvent_BrushSettings_PAINTING_MAIN_TREAD`(stage: StageView) = stage.invalidate()

    fun `$callEvent_EditorShowState_STAGE_OVERLAP_MAIN_TREAD`(stage: StageView) = stage.requestLayout()
}
