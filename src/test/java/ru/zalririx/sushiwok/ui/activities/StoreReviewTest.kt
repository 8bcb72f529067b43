/*
 * Leaves a review for the first store MainActivity provides. ReviewActivity is built from the
 * intent that onLeaveReviewClicked started and the form is filled in. The camera is played by
 * writing a PNG into the newest file in the app's pictures folder and returning RESULT_OK. Send is
 * then pressed repeatedly until StandInBackend holds a review, and its fields and photo are
 * checked.
 */
package ru.zalririx.sushiwok.ui.activities

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.StandInBackend

/** A review of a store, with a photo taken by the camera, sent to the backend. */
@RunWith(RobolectricTestRunner::class)
class StoreReviewTest {

    @Test
    fun aReviewWithAPhotoReachesTheBackend() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        // provideStores must already hold stores once the menu has loaded.
        val store = user.activity.provideStores()!!.first()
        user.activity.onLeaveReviewClicked(store)
        val review = Robolectric.buildActivity(ReviewActivity::class.java, shadowOf(user.activity).nextStartedActivity).setup().get()

        review.findViewById<EditText>(R.id.name).setText("Ivan")
        review.findViewById<EditText>(R.id.email).setText("ivan@example.com")
        review.findViewById<EditText>(R.id.phone).setText("+79991234567")
        review.findViewById<EditText>(R.id.comment).setText("Tasty and fast")
        review.findViewById<android.view.View>(R.id.takePhoto).performClick()
        // The camera writes its picture into the file the app handed it.
        val camera = shadowOf(review).nextStartedActivityForResult
        // The newest file is taken to be the one the app just created for the camera.
        val shot = review.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.maxBy { it.lastModified() }
        // A 64×48 PNG, enough for a non-empty photo upload.
        shot.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(review).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s while no review has arrived. Send is pressed only once the preview
        // shows an image or the file is gone, so the form is not sent before the photo has been
        // dealt with.
        while (StandInBackend.backend.reviews.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (review.findViewById<android.widget.ImageView>(R.id.attached_image).drawable != null || shot.exists().not()) {
                review.findViewById<android.view.View>(R.id.sendReview).performClick()
            }
            Thread.sleep(100)
        }
        // Exactly one review must have arrived; the test fails if none came within the deadline.
        val sent = StandInBackend.backend.reviews.single()
        assertEquals("Tasty and fast", sent.fields["comment"])
        assertEquals(store.id.toString(), sent.fields["store_id"])
        assertNotNull(sent.photo)
        assertTrue(sent.photo!!.isNotEmpty())
    }
}
