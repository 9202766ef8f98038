/*
 * Wraps the fragment_note layout: inflate creates the view tree, and bind finds eight children
 * inside it (an EditText, an ImageView, two RecyclerViews and four TextViews) and stores them in
 * final fields beside the LinearLayout root. bind checks each child in turn and throws a
 * NullPointerException naming the first missing ID, so an instance it returns holds no null field.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText etDesc;
  @NonNull
  public final ImageView ivClose;
  /**
   * rvFile and rvPdf are separate lists with distinct IDs; bind fails if either is missing, even
   * when the other is present.
   */
  @NonNull
  public final RecyclerView rvFile;
  @NonNull
  public final RecyclerView rvPdf;
  @NonNull
  public final TextView tvBindEmail;
  @NonNull
  public final TextView tvEmail;
  @NonNull
  public final TextView tvEmailDesc;
  @NonNull
  public final TextView tvSubmit;
  /**
   * Private; bind is the only path that creates an instance.
   */
  private FragmentNoteBinding(@NonNull LinearLayout rootView, @NonNull EditText etDesc, @NonNull ImageView ivClose, @NonNull RecyclerView rvFile, @NonNull RecyclerView rvPdf, @NonNull TextView tvBindEmail, @NonNull TextView tvEmail, @NonNull TextView tvEmailDesc, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.rvFile = rvFile;
    this.rvPdf = rvPdf;
    this.tvBindEmail = tvBindEmail;
    this.tvEmail = tvEmail;
    this.tvEmailDesc = tvEmailDesc;
    this.tvSubmit = tvSubmit;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left until after inflation, so that root,
    // not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its ID in id; the code after the block uses it to name the
      // missing view.
      id = R.id.et_desc;
      // Searches only the descendants of rootView; a match on rootView itself is not returned.
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.rv_pdf;
      RecyclerView rvPdf = ViewBindings.findChildViewById(rootView, id);
      if (rvPdf == null) {
        break missingId;
      }

      id = R.id.tv_bind_email;
      TextView tvBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBindEmail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_desc;
      TextView tvEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailDesc == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout. If bind is given a view of another type, this throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentNoteBinding((LinearLayout) rootView, etDesc, ivClose, rvFile, rvPdf, tvBindEmail, tvEmail, tvEmailDesc, tvSubmit);
    }
    // Example: a layout lacking tv_submit passes the first seven checks, then breaks with id equal
    // to R.id.tv_submit, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
