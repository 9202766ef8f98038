// Stands in for the view properties that the kotlin-android-extensions plugin (not served) generated for
// the layout kucoin_layout_frame_edit: each looks its view up by id in the receiver.
@file:JvmName("KucoinLayoutFrameEditKt")

package kotlinx.android.synthetic.main.kucoin_layout_frame_edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cylabex.sdk.res.R

val View.et_input: EditText
    get() = findViewById<EditText>(R.id.et_input)!!

val View.tv_error: TextView
    get() = findViewById<TextView>(R.id.tv_error)!!
