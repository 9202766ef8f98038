/*
 * Downloads a URL into a local file as WorkManager foreground work, showing a notification while
 * it runs and another when it finishes. createWork reads the URL and output path from the input
 * data and fails at once if either is missing. It then posts the foreground notification and
 * builds a cached Single that streams the URL into the file on the IO scheduler. The worker
 * subscribes to that Single itself to post the completed notification, and WorkManager subscribes
 * to the same Single for the job result. onStopped disposes the worker's own subscription.
 */
package com.obvator.poloniex.domain.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obvator.poloniex.R
import com.obvator.poloniex.main.MainActivity
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL

class DownloadWorker(
	private val context: Context,
	parameters: WorkerParameters,
) : RxWorker(context, parameters) {

	/**
	 * Holds only the worker's own completion subscription, so onStopped can dispose it.
	 */
	private val disposables = CompositeDisposable()

	override fun createWork(): Single<ListenableWorker.Result> {
		// A missing key returns Result.failure(), which WorkManager does not retry.
		val url = inputData.getString(KEY_URL)
		if (url == null) {
			return Single.just(ListenableWorker.Result.failure())
		}

		val outputFileName = inputData.getString(KEY_OUTPUT_FILE_NAME)
		if (outputFileName == null) {
			return Single.just(ListenableWorker.Result.failure())
		}

		val initialMessage = applicationContext.getString(R.string.downloading)
		val notification = buildNotification(
			text = initialMessage,
			fileName = outputFileName,
			completed = false
		)
		// The foreground notification is requested before the download starts; the future returned
		// by setForegroundAsync is not awaited.
		val foregroundInfo = ForegroundInfo(1001, notification)
		setForegroundAsync(foregroundInfo)

		// The output name is used as a file path, turned into a URI here and back into a File
		// inside the stream copy.
		val outputFile = File(outputFileName).toURI()
		// cache() makes the worker's subscription and WorkManager's share one run of the copy;
		// without it each subscriber would download the file again.
		val single: Single<ListenableWorker.Result> = Single.create<ListenableWorker.Result> { emitter ->
			try {
				// use closes both streams even when the copy throws, and outputStream overwrites
				// any existing file content.
				URL(url).openStream().use { input -> File(outputFile).outputStream().use { input.copyTo(it) } }
				emitter.onSuccess(ListenableWorker.Result.success())
			} catch (e: Exception) {
				// Any exception becomes an error of the returned Single, so the job ends as
				// failed.
				emitter.onError(e)
			}
		}.subscribeOn(Schedulers.io()).cache()

		// On success the completed notification is posted under the hash of the work id, not the
		// foreground id.
		disposables.add(
			single.subscribe(
				{ (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id.hashCode(), buildNotification("Downloaded $outputFileName", outputFileName, true)) },
				{
					// Failure is reported through the returned Single.
				}
			)
		)

		return single
	}

	override fun onStopped() {
		super.onStopped()
		disposables.dispose()
	}

	/**
	 * With completed false the notification is ongoing and its action cancels this work; with
	 * completed true it can be dismissed and its action opens MainActivity.appUpdateIntent for the
	 * file over its parent back stack.
	 */
	fun buildNotification(text: String, fileName: String, completed: Boolean): Notification {
		val title = applicationContext.getString(R.string.app_name)
		val actionLabel = applicationContext.getString(when {
			completed -> R.string.open
			else -> R.string.cancel
		})

		val actionPendingIntent = when {
			completed -> {
				val intent = MainActivity.appUpdateIntent(context, fileName)
				val pendingIntentFlag = when {
					// From Android 12 on a PendingIntent needs an explicit mutability flag, so
					// FLAG_MUTABLE is added there.
					Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> PendingIntent.FLAG_UPDATE_CURRENT
					else -> PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
				}
				TaskStackBuilder.create(context).run {
					addNextIntentWithParentStack(intent)
					getPendingIntent(0, pendingIntentFlag)
				}
			}
			else -> {
				// The cancel intent stops this work by its id.
				WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
			}
		}

		// This will just create if it doesn't exist
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channel = NotificationChannel("DOWNLOAD_CHANNEL_ID", context.getString(R.string.download), NotificationManager.IMPORTANCE_DEFAULT)

			val notificationManager =
				context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			notificationManager.createNotificationChannel(channel)
		}

		// The channel id must match the one created above, or the notification has no channel on
		// Android 8 and later.
		return NotificationCompat.Builder(applicationContext, "DOWNLOAD_CHANNEL_ID")
			.setContentTitle(title)
			.setTicker(title)
			.setContentText(text)
			.setSmallIcon(R.drawable.ic_logo_mono_light)
			.setOngoing(!completed)
			.addAction(0, actionLabel, actionPendingIntent)
			.build()
	}

	companion object {
		/**
		 * Input data keys that callers must set for createWork to succeed.
		 */
		const val KEY_URL = "KEY_URL"
		const val KEY_OUTPUT_FILE_NAME = "KEY_OUTPUT_FILE_NAME"
	}

}
