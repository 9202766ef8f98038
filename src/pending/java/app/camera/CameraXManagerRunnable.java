/*
 * Runs one of two static CameraXManager routines on the stored manager, picked by action: 0 calls
 * e, and any other value calls c.
 */
package app.camera;

import com.ixrerex.camerax.CameraXManager;

public final class CameraXManagerRunnable implements Runnable
{
	public final int action;
	public final CameraXManager manager;

	public CameraXManagerRunnable(final CameraXManager manager, final int action)
	{
		this.action = action;
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		switch (action)
		{
			case 0:
				CameraXManager.e(manager);
				break;
			default:
				CameraXManager.c(manager);
				break;
		}
	}
}
