/*
 * Shows a transparent comment-entry screen that reads a hint and an optional draft from its launch
 * intent, raises the soft keyboard and returns the typed text, the view model's image URL and a
 * send flag to the caller. Picking an image always ends in the gallery picker under request code
 * 19; below API 33 it first goes through a storage permission request under code 527. The picked
 * URI is passed to the view model for upload. The view model's state flow then drives both the
 * photo preview and the error toasts.
 */
package com.obvator.poloniex.main.content.contentDetail.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputType
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.velrivex.design.view.PoloToast
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogControllerNewsInputBinding
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsInputDialogViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseActivity
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class NewsInputDialogActivity : BaseActivity<DialogControllerNewsInputBinding, NewsInputDialogViewModel>(DialogControllerNewsInputBinding::inflate) {

  /**
   * Serializable so the draft can travel as an intent extra; a null imgPath means no preview is
   * shown.
   */
  data class InputContent(
    var textContent: String?,
    var imgPath: String?,
  ) : Serializable

  companion object {
    const val EXTRA_CONTENT_HINT = "comment_hint"
    /**
     * The same key carries an InputContent on the way in and a plain String of the typed text on
     * the way out.
     */
    const val EXTRA_INPUT_CONTENT = "comment_content"
    const val EXTRA_IMAGE_URL = "image_url"
    const val EXTRA_NEED_UPLOAD = "need_upload"
    /**
     * A null hint makes onCreate fall back to the write_comment string; a null content leaves the
     * input empty.
     */
    fun newIntent(context: Context, hint: String?, content: InputContent?) =
      Intent(context, NewsInputDialogActivity::class.java).apply {
        kotlin.run {
          putExtra(EXTRA_CONTENT_HINT, hint)
          putExtra(EXTRA_INPUT_CONTENT, content)
        }
      }
  }

  /**
   * An empty URL hides the photo frame instead of loading, which is how a cleared or missing image
   * is shown.
   */
  private fun showImagePreview(url: String) {
    if (url.isEmpty()) {
      binding.flAddPhoto.visibility = View.GONE
      return
    }
    binding.flAddPhoto.visibility = View.VISIBLE
    Glide.with(binding.root.context).load(url).into(binding.ivPhoto)
  }

  /**
   * The result is RESULT_OK for both a send and a draft, so callers must check EXTRA_NEED_UPLOAD.
   * The image URL is whatever the state holds at this moment, which may be null.
   */
  private fun finishWithResult(needUpload: Boolean) {
    Intent().apply {
      putExtra(EXTRA_INPUT_CONTENT, binding.etInput.text.toString())
      putExtra(EXTRA_IMAGE_URL, viewModel.state.value.urlForDownload)
      putExtra(EXTRA_NEED_UPLOAD, needUpload)
    }.also { result -> setResult(Activity.RESULT_OK, result) }
    finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 19 is the request code of the gallery picker
    if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
      val imageUrl = data?.data
      if (imageUrl == null) {
        PoloToast.showResource(this, R.string.generic_error_message, PoloToast.Duration.SHORT)
        return
      }
      val context = binding.root.context

      // The file is named after the current millisecond time, so each pick writes a new file in
      // the app's own DCIM folder.
      val destPath =
        "${context.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg"
      viewModel.uploadImage(this, imageUrl.toString(), destPath)

    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.statusBarColor = Color.TRANSPARENT
    // With a transparent background and no dimming, the screen underneath stays fully visible
    // around the input bar.
    window.attributes.dimAmount = 0f
    // On API 35 and above, focus and the keyboard are requested once after the first layout, in
    // addition to the delayed request further down.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      binding.root.post {
        binding.etInput.requestFocus()
        WindowInsetsControllerCompat(window, binding.etInput).show(WindowInsetsCompat.Type.ime())
      }
    }

    binding.etInput.setOnFocusChangeListener { view, hasFocus ->
      if (hasFocus) {
        WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.ime())
      }
    }

    binding.etInput.setOnEditorActionListener { textView, actionId, keyEvent ->
      if (actionId == EditorInfo.IME_ACTION_SEND || keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) {
        WindowInsetsControllerCompat(window, textView).hide(WindowInsetsCompat.Type.ime())
        // A blank comment goes back as a draft instead of being sent.
        finishWithResult(textView.text.isNotBlank())
      }
      // Returning false leaves the key event unconsumed, even after the screen has started
      // finishing.
      return@setOnEditorActionListener false
    }

    binding.ivAddPhoto.setOnClickListener {
      // From API 33 the picker grants access to the chosen image, so the gallery opens directly.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        try {
          startActivityForResult(
            Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
            19
          )
        } catch (e: Exception) {
          Timber.d("不能找到这个相册intent")
        }
        return@setOnClickListener
      }
      // below API 33 the gallery is opened from the permission result (request code 527)
      ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
        527
      )
    }

    binding.ivDelete.setOnClickListener {
      binding.ivPhoto.setImageDrawable(null)
      binding.flAddPhoto.visibility = View.GONE
      // The view model is cleared too, otherwise finishWithResult would still return the old URL.
      viewModel.clearImage()
    }

    // Tapping outside finishes without setResult, so the caller receives RESULT_CANCELED and loses
    // the typed text.
    binding.root.setOnClickListener {
      WindowInsetsControllerCompat(window, it).hide(WindowInsetsCompat.Type.ime())
      finish()
    }

    binding.etInput.hint =
      intent.getStringExtra(EXTRA_CONTENT_HINT) ?: binding.root.context.getString(R.string.write_comment)

    // API 33 added a type-checked overload; older versions need the deprecated call plus a cast.
    val inputContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent?.getSerializableExtra(EXTRA_INPUT_CONTENT, InputContent::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent?.getSerializableExtra(EXTRA_INPUT_CONTENT) as InputContent?
    }
    inputContent?.run {
      // A non-null but empty imgPath reaches showImagePreview and only hides the frame.
      imgPath?.let { showImagePreview(imgPath ?: "") }
      binding.etInput.setText(textContent ?: "")
      // Places the cursor after the restored draft, so typing continues at the end.
      binding.etInput.setSelection(
        binding.etInput.text.toString().length
      )
    }

    // A 300 ms delay gives the window time to attach before focus and the keyboard are requested;
    // this runs on every API level.
    Handler(Looper.getMainLooper()).postDelayed({
      binding.etInput.requestFocus()
      WindowInsetsControllerCompat(window, binding.etInput).show(WindowInsetsCompat.Type.ime())
    }, 300)


    binding.etInput.imeOptions = EditorInfo.IME_ACTION_SEND
    // Setting only the raw input type changes the keyboard class while keeping the send action set
    // on the line above.
    binding.etInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
    // resolve the themed input background color
    val typedValue = TypedValue()
    // Passing true resolves references, so typedValue.data holds the final color int.
    binding.root.context.theme.resolveAttribute(R.attr.design_inputNormalBackground, typedValue, true)
    val inputBackgroundColor = typedValue.data
    binding.llInputContainer.background = DrawableUtils.createRoundedDrawable(
      binding.root.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
      inputBackgroundColor
    )

    val errorMessages = viewModel.state.mapNotNull { it.errorMessage }
    lifecycleScope.launch {
      // Collecting while at least CREATED keeps toasts and previews coming until the activity is
      // destroyed, even when it is not visible.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        errorMessages.collectLatest {
          PoloToast.show(
            binding.root.context,
            it.ifEmpty { binding.root.context.getString(R.string.no_network) },
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
          )
        }
      }
    }
    // Null URLs are dropped, so only a completed or cleared upload changes the preview.
    val imageUrls = viewModel.state.mapNotNull { it.urlForDownload }
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        imageUrls.collectLatest {
          showImagePreview(it)
        }
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == 527) {
      // On approval the picker opens with code 19, which feeds back into onActivityResult just as
      // on API 33 and above.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        val albumIntent =
          Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        albumIntent.setDataAndType(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          "image/*"
        )
        try {
          startActivityForResult(albumIntent, 19)
        } catch (e: Exception) {
          Timber.d("不能找到这个相册intent")
        }
      } else {
        // When the system will no longer show a rationale, as after a permanent denial, a snackbar
        // offers a way to the app's settings page; any other denial stays silent.
        if (permissions.isNotEmpty() && !this.shouldShowRequestPermissionRationale(
            permissions[0]
          )
        ) {
          Snackbar.make(
            this.findViewById(android.R.id.content),
            R.string.save_gallery_permission_snackbar,
            Snackbar.LENGTH_LONG
          ).setAction(R.string.settings) {
            startActivity(
              Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
              )
            )
          }
            .show()
        }
      }
    }
  }

}
