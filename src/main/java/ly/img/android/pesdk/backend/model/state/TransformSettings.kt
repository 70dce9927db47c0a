package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.Settings

/** Settings of the crop and rotation tool, which this module only fetches. */
class TransformSettings : Settings()
