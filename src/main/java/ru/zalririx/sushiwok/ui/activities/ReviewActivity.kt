/*
 * Collects a review of one store passed in the launch intent: name, email, phone, comment, a
 * subject from a spinner and an optional photo. It sends the review through RESTClientImpl when
 * every field passes checkFields. Field errors are refreshed by debounced text subscriptions made
 * in onStart and by the phone number watcher, and both paths lead into checkFields. A photo comes
 * either from the camera, which writes into a FileProvider URI for a temp file, or from a content
 * picker opened after the read-storage permission is granted. Either way processPhoto scales and
 * recompresses the image and stores the result in photoFile, which the send uses.
 */
package ru.zalririx.sushiwok.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.widget.textChanges
import com.google.android.material.textfield.TextInputLayout

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

import ru.zalririx.sushiwok.AppConstants
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.RESTClientImpl
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.scope.ActivityScope
import ru.zalririx.sushiwok.db.ViewSubscriberFragment
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber
import ru.zalririx.sushiwok.libphonenumber.UIPhoneNumberTextWatcher
import ru.zalririx.sushiwok.libphonenumber.UIPhoneTextWatcher
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.net.RESTClient
import ru.zalririx.sushiwok.net.RESTClientViewImpl
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.views.PopUpNotification
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.PermissionLauncher
import ru.zalririx.sushiwok.util.UserNameFilter
import ru.zalririx.sushiwok.util.serialization.Serializer

/**
 * onCreate opens and onDestroy clears the scope for this class in AppModule.scopeProvider,
 * bracketing the activity's life.
 */
@ActivityScope(key = "ReviewActivityScope")
class ReviewActivity : BroadcastsListenerActivity(), PermissionLauncher.PermissionResultDelegate {

    // region Initialisation
    private val dic: DIContainerInterface by lazy { AppModule.appDic }

    /**
     * Built on first read, which is lifecycle.addObserver in onCreate; the provider passes the
     * factory lambda, which binds a new launcher to this activity and its activityResultRegistry,
     * on to the scope provider.
     */
    private val permissionLauncher: PermissionLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PermissionLauncherProvider(ReviewActivity::class.java) {
        PermissionLauncher(this, this.activityResultRegistry)
    })

    companion object {
        // Upper bounds in pixels that scaleAndCompressFile fits a picture into; a picture within
        // both bounds and under TARGET_FILE_SIZE_KB is attached untouched.
        private const val TARGET_MAX_WIDTH = 2400
        private const val TARGET_MAX_HEIGHT = 2400
        // Size limit in kilobytes; sizes are compared after integer division by KILOBYTE, so a
        // 524,287-byte file counts as 511 KB.
        private const val TARGET_FILE_SIZE_KB = 500
        private const val KILOBYTE = 1024

        // Both feed compressFile's JPEG quality: QUALITY_FACTOR scales a quality estimate from the
        // file size, and DEFAULT_QUALITY caps it after being divided by a factor that grows on
        // each retry.
        private const val QUALITY_FACTOR = 3.5f
        private const val DEFAULT_QUALITY = 20.0f

        // createImageFile names camera temp files with this prefix followed by a timestamp in this
        // pattern.
        const val PHOTO_FILE_NAME_PREFIX = "JPEG_"
        const val PHOTO_FILE_NAME_FORMATTER = "yyyy-MM-dd_HH-mm-ss"

        // Keys for the serialized store in the launch intent and for photoUri in the saved
        // instance state.
        private const val STORE = "store"
        private const val PHOTO_URI = "photo_uri"

        // Starts the activity rather than returning anything; the store travels as a serialized
        // string that onCreate deserializes.
        fun newInstance(context: Context, store: Store) {
            val intent = Intent(context, ReviewActivity::class.java)
            intent.putExtra(STORE, Serializer.serializeObject(store))
            context.startActivity(intent)
        }
    }
    // endregion

    // region Fields
    private var restClient: RESTClient? = null

    // region Views
    private var reviewForStore: TextView? = null
    private var name: EditText? = null
    private var phone: EditText? = null
    private var email: EditText? = null
    private var reviewTypesSpinner: Spinner? = null
    private var imageAttached: View? = null
    private var comment: EditText? = null
    private var attachedIV: ImageView? = null

    private var deleteImageBtn: Button? = null
    private var feedbackTil: TextInputLayout? = null
    private var nameTil: TextInputLayout? = null
    private var emailTil: TextInputLayout? = null
    private var phoneTil: TextInputLayout? = null
    // endregion

    private var phoneNumberTextWatcher: UIPhoneNumberTextWatcher? = null
    /**
     * Set in onCreate from the intent; initUi fills in the title, phone watcher and subject
     * spinner only when both this and the city info are present.
     */
    private var store: Store? = null

    /**
     * Set by takePictureAction to the empty temp file before the camera runs, then by processPhoto
     * to the processed file or null; sendReviewIfPossible uploads whatever it holds.
     */
    private var photoFile: File? = null // currently attached image
    /**
     * FileProvider URI handed to the camera; it is kept in the saved state because the camera
     * result can arrive in a recreated activity, and it is cleared once the photo is processed or
     * the capture fails.
     */
    private var photoUri: Uri? = null

    /**
     * Both outcomes of the phone number check only re-run checkFields, which judges the phone
     * field by emptiness alone.
     */
    private val phoneTextWatcher = object : UIPhoneTextWatcher {
        override fun validPhoneNumberDetected(editable: Editable?, phoneNumber: PhoneNumber?) {
            checkFields()
        }

        override fun validPhoneNumberNotDetected(editable: Editable?, phoneNumber: PhoneNumber?) {
            checkFields()
        }
    }
    // endregion


    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened before lifecycle.addObserver first reads the lazy
        // permissionLauncher, so the provider does its lookup with this class's scope already
        // open.
        AppModule.scopeProvider.openScope(this.javaClass)
        lifecycle.addObserver(permissionLauncher)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review)
        // Restored before the early return so that a camera result delivered after recreation
        // still finds its URI.
        photoUri = savedInstanceState?.getParcelable(PHOTO_URI)

        // Without an intent no views are bound and restClient stays null; the nullable view fields
        // turn later calls into no-ops.
        if (intent == null) return

        store = Serializer.deserializeObject(intent.getStringExtra(STORE), Store::class)
        restClient = RESTClientImpl(RESTClientViewReview())

        bindViews()
        initUi()
        processInputFocus()
    }

    override fun onStart() {
        super.onStart()

        // textChanges also emits the current text when subscribed, so each start re-validates all
        // three fields once the debounce passes.
        subscribeRxFields()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the delete button and the attachment container with whether the preview holds
        // an image.
        checkImageAttached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PHOTO_URI, photoUri)
    }

    /**
     * Only the read-storage entry is acted on: a denial shows a long notice pointing to settings,
     * and a grant opens the image picker straight away.
     */
    override fun onPermissionResult(results: Map<String, PermissionLauncher.PermissionResult>) {
        Logger.debug(
            message = "Permission: " + results.keys.joinToString(",") + ", result: " + results.values.joinToString(",")
        )

        for (permissionResult in results) {
            if (permissionResult.key == PermissionLauncher.Permission.READ_EXTERNAL_STORAGE.permissionName) {
                when (permissionResult.value) {
                    PermissionLauncher.PermissionResult.DENIED -> {
                        PopUpNotification.show(
                            R.string.permission_external_storage_enable_in_settings,
                            this,
                            duration = PopUpNotification.Duration.LONG
                        )
                    }
                    PermissionLauncher.PermissionResult.GRANTED -> {
                        choosePhotoLauncher.launch("image/*")
                    }
                    // The launcher answers a rationale with its own dialog before reporting.
                    PermissionLauncher.PermissionResult.SHOW_RATIONALE -> Unit
                }
            }
        }
        // Runs after every result map, whatever the outcomes.
        permissionLauncher.requestNextPermission()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the openScope call in onCreate.
        AppModule.scopeProvider.clearScope(this.javaClass)
    }
    // endregion


    private fun bindViews() {
        reviewForStore = findViewById(R.id.reviewForStore)
        name = findViewById(R.id.name)
        phone = findViewById(R.id.phone)
        email = findViewById(R.id.email)
        reviewTypesSpinner = findViewById(R.id.reviewTypesSpinner)
        imageAttached = findViewById(R.id.imageAttached)
        comment = findViewById(R.id.comment)
        attachedIV = findViewById(R.id.attached_image)
        deleteImageBtn = findViewById(R.id.delete_image_button)
        feedbackTil = findViewById(R.id.feedback_til)
        nameTil = findViewById(R.id.name_til)
        emailTil = findViewById(R.id.email_til)
        phoneTil = findViewById(R.id.phone_til)
    }

    private fun initUi() {
        deleteImageBtn?.isAllCaps = false
        name?.filters = arrayOf(UserNameFilter())
        deleteImageBtn?.setOnClickListener { view -> deleteChosenPicture(view) }

        findViewById<View>(R.id.sendReview).setOnClickListener { view -> sendReviewIfPossible(view) }
        findViewById<View>(R.id.takePhoto).setOnClickListener { view -> takePictureAction(view) }
        findViewById<View>(R.id.choosePhoto).setOnClickListener { view -> pickUpPictureAction(view) }

        // The title, phone formatting watcher and subject list are set up only when there is both
        // a store and city info; otherwise the spinner has no adapter, its position is -1, and
        // readReviewTypeCode's getOrNull falls back to an empty string.
        if (store != null && dic.appInfo.cityInfo != null) {
            val feedbackForStoreTitle = String.format(
                Locale.getDefault(),
                getString(R.string.feedback_store_title),
                store?.address
            )
            reviewForStore?.text = feedbackForStoreTitle

            // The watcher holds the phone field weakly and formats for the current region code;
            // its nextDelegate is also weak, and it points to phoneTextWatcher, which the activity
            // keeps in a field so that it stays reachable.
            phoneNumberTextWatcher = UIPhoneNumberTextWatcher(
                WeakReference(phone),
                AppModule.appDic.localization.currentRegionCode
            )
            phone?.addTextChangedListener(phoneNumberTextWatcher)

            phoneNumberTextWatcher?.nextDelegate = WeakReference(phoneTextWatcher)

            val reviewTypes = resources.getStringArray(R.array.feedback_store_subject)
            // Entries come from feedback_store_subject; readReviewTypeCode maps the chosen
            // position to the same index in review_type_codes, so the two arrays must stay
            // aligned.
            reviewTypesSpinner?.adapter = ArrayAdapter(this, R.layout.list_item_dropdown, reviewTypes)
        }
    }
    
    private fun subscribeRxFields() {
        this.subscribeField(name) {
            // Each subscription sets its own field's error and then calls checkFields, which
            // recomputes the errors of all four fields.
            nameTil?.error = if (it.isEmpty()) getString(R.string.feedback_store_invalid_name) else null
            checkFields()
        }

        this.subscribeField(email) {
            // An empty email also fails this match, which agrees with the emptiness test in
            // checkFields.
            emailTil?.error = if (Patterns.EMAIL_ADDRESS.matcher(it).matches()) null else getString(R.string.feedback_store_enter_valid_email)
            checkFields()
        }

        this.subscribeField(comment) {
            feedbackTil?.error = if (it.isBlank()) getString(R.string.feedback_store_enter_feedback_hint) else null
            checkFields()
        }
    }

    /**
     * Text changes of the field, debounced as in ViewSubscriberFragment, until the activity stops.
     */
    private fun subscribeField(field: EditText?, onNext: (String) -> Unit) {
        // A null field, as when the views were never bound, gets no subscription.
        field ?: return
        disposeOnStop(field.textChanges()
            .debounce(ViewSubscriberFragment.CLICKS_DEBOUNCE_RATE_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.toString() }
            .subscribe(onNext))
    }

    /**
     * Returns true only when all four fields pass: name, phone and comment must be non-empty, and
     * email must be non-empty and match EMAIL_ADDRESS; the phone format is not checked here. Every
     * call also rewrites the errors of all four layouts.
     */
    private fun checkFields(): Boolean {
        val nameError = name?.text.isNullOrEmpty()
        val emailError = email?.text.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email?.text.toString()).matches()
        val phoneError = phone?.text.isNullOrEmpty()
        val commentError = comment?.text.isNullOrEmpty()

        nameTil?.error = if (nameError) getString(R.string.feedback_store_invalid_name) else null
        emailTil?.error = if (emailError) getString(R.string.feedback_store_enter_valid_email) else null
        phoneTil?.error = if (phoneError) getString(R.string.feedback_store_invalid_phone) else null
        feedbackTil?.error = if (commentError) getString(R.string.feedback_store_enter_feedback_hint) else null

        return !nameError && !emailError && !phoneError && !commentError
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    private fun sendReviewIfPossible(view: View?) {
        // A review goes out only with valid fields, city info and a city title; if city info or
        // the title is missing, nothing happens and no dialog is shown. photoFile may be null,
        // which sends the review without an image, and the outcome arrives in
        // RESTClientViewReview.
        if (checkFields()) {
            dic.appInfo.cityInfo?.let { cityInfo ->
                cityInfo.cityTitle?.let { restClient?.addReview(
                    it,
                    name?.text.toString(),
                    email?.text.toString(),
                    phone?.text.toString(),
                    store?.id.toString(),
                    comment?.text.toString(),
                    readReviewTypeCode(),
                    photoFile
                  )
                }
            }
        } else {
            // Shown with a single confirm button when checkFields fails; the field errors set by
            // that call stay visible.
            CommonDialogFragment.showDialog(context = this, titleRes = R.string.dialog_attention,
                    messageRes = R.string.feedback_store_fill_all_fields_hint, actions = listOf(
                        DialogAction(R.string.dialog_confirm, DialogAction.ButtonRole.POSITIVE)))
        }
    }

    // region Reading fields
    private fun readReviewTypeCode() = if (reviewTypesSpinner == null) "" else
        resources.getStringArray(R.array.review_type_codes).getOrNull((reviewTypesSpinner?.selectedItemPosition?:0)) ?: ""
    // endregion

    // region Undistributed
    private fun processInputFocus() {
        // Focuses the first empty field in the order name, phone, comment; email is skipped, and
        // nothing is focused when all three have text.
        when {
            name?.text.isNullOrEmpty() -> name?.requestFocus()
            phone?.text.isNullOrEmpty() -> phone?.requestFocus()
            comment?.text.isNullOrEmpty() -> comment?.requestFocus()
        }
    }

    /**
     * Runs when the picker returns, with a null URI for a cancelled pick; otherwise the image is
     * decoded, rewritten as a JPEG in the pictures directory and passed to processPhoto, which
     * deletes that intermediate copy whenever it writes a rescaled one.
     */
    private  val choosePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ){ uri: Uri? ->
        val file: File? = if(uri != null){
            try {
            val bitmap: Bitmap
            // ImageDecoder exists from API 28; older versions fall back to
            // MediaStore.Images.Media.getBitmap.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                val source: ImageDecoder.Source = ImageDecoder.createSource(contentResolver, uri)
                bitmap = ImageDecoder.decodeBitmap(source)
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }
            // Only the last slash-separated part of the last segment is used, so a segment a/b.jpg
            // becomes b.jpg and the file rb.jpg.jpeg; without a segment, the string form of
            // DateUtil.now is used as the name.
            val fileName = uri.lastPathSegment?.split("/")?.lastOrNull() ?: DateUtil.now.toString()
            createFileFromBitmap(bitmap, fileName)
            } catch (e: IOException) {
                e.printStackTrace()
                // A failed decode yields null, as does a failed write inside createFileFromBitmap;
                // processPhoto turns null into the cannot-attach notice and a cleared attachment.
                null
            }
        } else null
        processPhoto(file, true)
    }

    private  val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        val file: File? = if(success) {
                // The file is rebuilt from the URI's last segment inside the pictures directory,
                // which is where createImageFile put the camera's target, so the names line up.
                when (photoUri != null) {
                    true -> {
                        val fileName = File(photoUri.toString()).name
                        File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
                    }
                    false -> null
                }
            } else {
                // On a failed or cancelled capture, photoFile, if takePictureAction set it in this
                // instance, is the empty temp file, so deleteChosenPicture removes it and clears
                // the preview; processPhoto is skipped.
                photoUri = null
                deleteChosenPicture(null)
                return@registerForActivityResult
            }
        processPhoto(file,true)
    }

    /**
     * deleteOriginal is passed on to scaleAndCompressFile; both launchers pass true, so the source
     * is deleted once a rescaled copy has been written.
     */
    private fun processPhoto(initialFile: File?, deleteOriginal: Boolean) {
        var resultFile: File? = null
        if(initialFile != null) {
            Logger.debug(message = initialFile.toString())
            resultFile = scaleAndCompressFile(initialFile, deleteOriginal)
            Logger.debug(message = resultFile.toString())
            // Equality means scaleAndCompressFile returned the input untouched because it already
            // met the limits.
            if (resultFile != null && resultFile == initialFile){
                resultFile = renameFile(resultFile, initialFile.name)
            }
            Logger.debug(message = resultFile.toString())
        }
        // A null result, from no input or a failed conversion, shows a persistent notice; the
        // attachment is then cleared below.
        if (resultFile == null){
            showSnackBar(R.string.feedback_store_cannot_attach_image)
        }
        // Fields and views are updated together in one posted block; photoUri is cleared because
        // any pending capture has now been consumed.
        Dispatching.mainAsync {
            photoUri = null
            photoFile = resultFile
            imageAttached?.visibility = if ((resultFile != null)) View.VISIBLE else View.GONE
            attachedIV?.visibility = if ((resultFile != null)) View.VISIBLE else View.GONE
            deleteImageBtn?.visibility = if ((resultFile != null)) View.VISIBLE else View.GONE
            attachedIV?.setImageDrawable(Drawable.createFromPath(resultFile?.path))
        }
    }

    private fun scaleAndCompressFile(photoFile: File?, deleteOriginal: Boolean): File?{
        Logger.debug(message = "file: $photoFile")
        if (photoFile == null) return null
        // Integer division comes before rounding, so the size is in whole kilobytes rounded down.
        val fileSizeKb = (photoFile.length()/ KILOBYTE).toDouble().roundToInt()
            // A file that cannot be decoded yields null, which processPhoto reads as a failure.
            val bitmap:Bitmap = BitmapFactory.decodeFile(photoFile.absolutePath)?:return null
        // Pictures within both bounds and under 500 KB are returned as the same File, which
        // processPhoto detects by equality.
        if( bitmap.width <= TARGET_MAX_WIDTH
            && bitmap.height <= TARGET_MAX_HEIGHT
            && fileSizeKb < TARGET_FILE_SIZE_KB) return photoFile

        var scaledBitmap:Bitmap =
            if(bitmap.width > TARGET_MAX_WIDTH || bitmap.height > TARGET_MAX_HEIGHT ) {
                // Whenever either side exceeds its limit, the image is scaled down to fit
                // TARGET_MAX_WIDTH by TARGET_MAX_HEIGHT, keeping its aspect ratio.
                val scale = minOf(TARGET_MAX_WIDTH.toFloat() / bitmap.width, TARGET_MAX_HEIGHT.toFloat() / bitmap.height)
                // For 4000 by 3000, scale is min(0.6, 0.8) = 0.6, giving 2400 by 1800;
                // coerceAtLeast keeps a very thin side from rounding down to zero.
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1), (bitmap.height * scale).roundToInt().coerceAtLeast(1), true)
            } else bitmap

        // Written beside the source with an r prefix and a .jpeg suffix, so a camera file
        // JPEG_x.png becomes rJPEG_x.png.jpeg.
        var resultFile = File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "r${photoFile.name}.jpeg")
        var out: FileOutputStream? = null
        try{
            resultFile.createNewFile()
            out = FileOutputStream(resultFile.absolutePath)
            // A false return from compress is turned into an IOException, so the partial file is
            // deleted and null is returned.
            if (!scaledBitmap.compress(Bitmap.CompressFormat.JPEG,100, out)) throw IOException()
            // The source is deleted only after the new file has been written, and only when
            // deleteOriginal asks for it.
            if (deleteOriginal) photoFile.delete()
        }catch (e: IOException){
            e.printStackTrace()
            resultFile.delete()
            return null
        }finally {
            try{
                out?.close()
            }catch (e: IOException){
                e.printStackTrace()
            }
        }
        // Even at quality 100 the file may reach 500 KB or more; in that case compressFile
        // re-encodes the scaled bitmap into a c-prefixed file and deletes this r-prefixed one.
        if ((resultFile.length()/ KILOBYTE).toDouble().roundToInt() >= TARGET_FILE_SIZE_KB) {
            resultFile = compressFile(resultFile, scaledBitmap, photoFile.name)
        }
        return resultFile
    }

    /**
     * Encodes at quality 50 into memory, then writes the bytes to r<fileName>.jpeg in the pictures
     * directory; any exception gives null.
     */
    private fun createFileFromBitmap(bitmap: Bitmap, fileName: String): File?{
        return try {
            val file = File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "r$fileName.jpeg")
            file.createNewFile()
            //Convert bitmap to byte array
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
            val bitmapData = bos.toByteArray()
            //write the bytes in file
            FileOutputStream(file).use { fos ->
                fos.write(bitmapData)
                fos.flush()
            }
            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Retries with falling JPEG quality until the file is at most 500 KB. The quality is the
     * smaller of 3.5*500*100 divided by the starting size in KB and 20 divided by a factor that
     * starts at 1.0 and rises by 0.5 each pass. For a 1000 KB start the first term is 175, so the
     * qualities run 20, 13, 10, 8 and so on. scaleAndCompressFile only calls this at 500 KB or
     * more, so the division never sees zero.
     */
    private fun compressFile(photoFile: File, scaledBitmap: Bitmap, name: String): File {
        val initialFileSize = (photoFile.length() / KILOBYTE).toDouble().roundToInt()
        var quality = 1.0f
        var resultFile = File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "c$name")
        do{
            val desiredQuality = Integer.min(Integer.max((QUALITY_FACTOR * TARGET_FILE_SIZE_KB * 100 / initialFileSize).roundToInt(), 0),(DEFAULT_QUALITY/quality).roundToInt())
            Logger.debug(message = "Desired photo quality: $desiredQuality")
            quality += 0.5f
            var out: FileOutputStream? = null
            try{
                resultFile.delete()
                resultFile.createNewFile()
                out = FileOutputStream(resultFile.absolutePath)
                // A failed write is only logged; the loop then re-tests the size of whatever was
                // written.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG,desiredQuality, out)
            }catch (e: IOException){
                e.printStackTrace()
            }finally {
                try{
                    out?.close()
                }catch (e: IOException){
                    e.printStackTrace()
                }
            }
        }while (resultFile.length() / KILOBYTE > TARGET_FILE_SIZE_KB)
        // Only the r-prefixed intermediate passed in is deleted; the returned file keeps the c
        // prefix.
        photoFile.delete()
        Logger.debug(message = "photoFile $name of $initialFileSize Kb compressed to ${resultFile.length() / KILOBYTE} Kb")
        return resultFile
    }

    private fun renameFile(photoFile:File, newName:String):File{
        val externalStorage = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val oldName = photoFile.name
        // Nothing is moved when the pictures directory or the file is missing.
        if (externalStorage != null && externalStorage.exists()){
            val oldFile = photoFile
            val newFile = File(externalStorage, newName)
            if (oldFile.exists()) {
                oldFile.renameTo(newFile)
            }
        }
        Logger.debug(message = "photoFile renamed from $oldName to ${photoFile.name}")
        return photoFile
    }

    private fun buildUriFromPath(file:File): Uri {
        // The authority must match a FileProvider declared for the app, and the file must lie in a
        // path that provider exposes; otherwise getUriForFile throws IllegalArgumentException.
        val fileUri = FileProvider.getUriForFile(this, AppConstants.applicationId + ".fileprovider", file)
        Logger.debug(message = "buildUriFromPath fileUri is: $fileUri")
        return fileUri
    }

    /**
     * Creates the camera's target in the pictures directory; createTempFile inserts extra
     * characters between the timestamped prefix and .png and may throw IOException, which
     * takePictureAction catches. Returns null when the directory is unavailable.
     */
    private fun createImageFile(): File? {
        // Create an image file name
        val format: String = PHOTO_FILE_NAME_FORMATTER
        val timeStamp = SimpleDateFormat(format, Locale.getDefault()).format(Date())
        val imageFileName: String = PHOTO_FILE_NAME_PREFIX + timeStamp
        val externalStorageDir: File? = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return if (externalStorageDir != null && externalStorageDir.exists()) {
            File.createTempFile(imageFileName, ".png", externalStorageDir)
        } else null
    }

    private fun checkImageAttached() {
        if (deleteImageBtn != null) {
            // Visibility follows whether the preview has a drawable, not whether photoFile is set.
            deleteImageBtn?.visibility = if (attachedIV?.drawable != null) View.VISIBLE else View.GONE
        }

        if (imageAttached != null) {
            imageAttached?.visibility = if (attachedIV?.drawable != null) View.VISIBLE else View.GONE
        }
    }

    private fun showSnackBar(msgResId: Int) {
        // The keyboard is hidden and focus cleared first so the snackbar at the bottom is not
        // covered.
        if (currentFocus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            currentFocus?.clearFocus()
        }
        val rootView = findViewById<View>(android.R.id.content)
        // LENGTH_INDEFINITE keeps it on screen until OK is pressed or it is dismissed.
        val snackBar = Snackbar.make(rootView, msgResId, Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction(getString(android.R.string.ok)) { snackBar.dismiss() }.show()
    }

    private fun takePictureAction(sender: View?) {
        try {
            photoFile = createImageFile()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }

        // No camera launch when createImageFile found no pictures directory.
        if (photoFile == null) return

        // The camera writes into this URI; keeping it in photoUri lets takePhotoLauncher find the
        // file by name afterwards.
        val uri = buildUriFromPath(photoFile as File)
        photoUri = uri
        takePhotoLauncher.launch(uri)
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    private fun deleteChosenPicture(sender: View?) {
        // Deletes the file itself, so after a send or a removal the attached file is gone from
        // storage; checkImageAttached then hides the button and the container because the preview
        // is empty.
        photoFile?.delete()
        photoFile = null
        attachedIV?.setImageDrawable(null)
        attachedIV?.visibility = View.GONE
        checkImageAttached()
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    private fun pickUpPictureAction(sender: View?) {
        // The picker is opened from onPermissionResult once this permission is granted, not here.
        permissionLauncher.requestPermission(arrayOf(
            PermissionLauncher.Permission.READ_EXTERNAL_STORAGE.permissionName),
            this)
    }
    // endregion

    override fun restartLoaders() {

    }

    private inner class RESTClientViewReview : RESTClientViewImpl() {
        /**
         * After a successful send, the photo file is deleted, the comment cleared and a thank-you
         * shown; finish follows 700 ms later.
         */
        override fun processReviewAdded() {
            deleteChosenPicture(null)
            comment?.setText(null)
            showSnackBar(R.string.feedback_store_thanks_for_feedback)
            Dispatching.mainAsyncAfter(700) {
                finish()
            }
        }

        override fun resetUserData() {

        }

        /**
         * Supplies this activity as the context for the REST view.
         */
        override val context: Context
            get() = this@ReviewActivity
    }
}
