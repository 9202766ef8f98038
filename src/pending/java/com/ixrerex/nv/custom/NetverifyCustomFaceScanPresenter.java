/*
 * Adapts the shared face-scan presenter to the custom Netverify scan flow. It installs a
 * NetverifyFacePresenter with an inner callback object, and that callback relays face-scan events
 * (extraction start, completion, cancel, landscape and errors) to the scan view interface for the
 * FACE side. Context and credentials come from the SDK controller, which is also told when the
 * presenter is destroyed. Camera, flash, shutter and fallback queries report fixed values (front
 * camera only, no flash, no shutter and no fallback), and their actions do nothing.
 */
package com.ixrerex.nv.custom;

import android.app.Activity;
import android.content.Context;

import com.jalvolia.zoom.sdk.ZoomRetryReason;
import com.ixrerex.core.data.document.ScanSide;
import com.ixrerex.face.custom.FaceCustomResult;
import com.ixrerex.face.custom.FaceCustomScanPresenter;
import com.ixrerex.face.view.interactors.ZoomView;
import com.ixrerex.sdk.models.CredentialsModel;

import ixrerex.nv.core.NetverifyFacePresenter;

public final class NetverifyCustomFaceScanPresenter extends FaceCustomScanPresenter implements NetverifyCustomScanPresenter
{
  private NetverifyCustomScanInterface scanViewInterface;
  private NetverifyCustomSDKController.InternalController sdkController;

  NetverifyCustomFaceScanPresenter(NetverifyCustomSDKController.InternalController sdkController, NetverifyCustomScanView view, NetverifyCustomScanInterface scanViewInterface)
  {
    super(view);
    this.sdkController = sdkController;
    this.scanViewInterface = scanViewInterface;
  }

  public void confirmScan()
  {
  }

  public void destroy()
  {
    super.destroy();
    // Tells the controller this part is gone only after the base teardown has run.
    this.sdkController.partDestroyed();
  }

  public NetverifyScanMode getScanMode()
  {
    return NetverifyScanMode.FACE;
  }

  public boolean hasFlash()
  {
    return false;
  }

  public boolean hasMultipleCameras()
  {
    return false;
  }

  /**
   * Fills the inherited presenter and callback fields; FaceScanCallbacks is what forwards face
   * events to scanViewInterface.
   */
  protected void initPresenter()
  {
    this.presenter = new NetverifyFacePresenter();
    this.internalScanPresenter = new FaceScanCallbacks();
  }

  public boolean isCameraFrontFacing()
  {
    return true;
  }

  public boolean isFallbackAvailable()
  {
    return false;
  }

  public boolean isFlashOn()
  {
    return false;
  }

  public void pauseExtraction()
  {
  }

  public void resumeExtraction()
  {
  }

  public boolean showShutterButton()
  {
    return false;
  }

  public void startFallback()
  {
  }

  public void switchCamera()
  {
  }

  public void takePicture()
  {
  }

  public void toggleFlash()
  {
  }

  class FaceScanCallbacks extends FaceCustomScanPresenter.InternalScanPresenter
    implements FaceCustomResult, ZoomView
  {
    private FaceScanCallbacks()
    {
      super();
    }

    public void displayHelpView(ZoomRetryReason reason)
    {
      super.displayHelpView(reason);
      // The base help handling runs first, and any non-null retry reason is then reported to the
      // view as a cancel of the face part.
      if (reason != null)
        NetverifyCustomFaceScanPresenter.this.scanViewInterface.onNetverifyScanForPartCanceled(ScanSide.FACE);
    }

    /**
     * Hops onto the UI thread of the controller's context, which must be an Activity or the cast
     * throws ClassCastException.
     */
    public void displayRotated()
    {
      ((Activity)getContext()).runOnUiThread(new Runnable()
      {
        public void run()
        {
          NetverifyCustomFaceScanPresenter.this.scanViewInterface.onNetverifyFaceInLandscape();
        }
      });
    }

    public Context getContext()
    {
      return NetverifyCustomFaceScanPresenter.this.sdkController.getContext();
    }

    public CredentialsModel getCredentialsModel()
    {
      return NetverifyCustomFaceScanPresenter.this.sdkController.getCredentialsModel();
    }

    /**
     * Errors are posted the same way, so the controller's onError runs on the UI thread rather
     * than on the caller's thread.
     */
    public void onError(final Throwable error)
    {
      ((Activity)getContext()).runOnUiThread(new Runnable()
      {
        public void run()
        {
          NetverifyCustomFaceScanPresenter.this.sdkController.onError(error);
        }
      });
    }

    public void scanComplete(boolean completed)
    {
      NetverifyCustomFaceScanPresenter.this.scanViewInterface.onNetverifyScanForPartFinished(ScanSide.FACE, completed);
    }

    public void startExtraction()
    {
      NetverifyCustomFaceScanPresenter.this.scanViewInterface.onNetverifyExtractionStarted();
    }

    public void userCanceled()
    {
      NetverifyCustomFaceScanPresenter.this.scanViewInterface.onNetverifyScanForPartCanceled(ScanSide.FACE);
    }

    public void userClickBack()
    {
      NetverifyCustomFaceScanPresenter.this.scanViewInterface.onNetverifyScanForPartCanceled(ScanSide.FACE);
    }
  }
}
