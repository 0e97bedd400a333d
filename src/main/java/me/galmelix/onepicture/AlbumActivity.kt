/*
 * Shows an album in a swipeable pager: the album cover is shown as a single page first, and the
 * album's pictures, fetched through natGeoService, are appended after it. The pictures list is
 * shared state: loadPictures appends to it, the adapter built in setupPager reads its size and
 * URLs, and the page listener, download and share index it by the pager's current item. A bitmap
 * cached in ObjectCache under "bmp" gives the cover page an immediate image, and onPause removes
 * that cache entry. Download copies the file Glide fetches into a public pictures folder; share
 * copies it to a fixed file in Downloads and opens a send chooser.
 */
package me.galmelix.onepicture

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.design.widget.Snackbar
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.bm.library.PhotoView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_album.*
import me.galmelix.onepicture.UtilsKt.getPublicDirectory
import me.galmelix.onepicture.UtilsKt.natGeoService
import me.galmelix.onepicture.UtilsKt.runDelayed
import me.galmelix.onepicture.UtilsKt.scanFile
import me.galmelix.onepicture.UtilsKt.validFileName
import me.galmelix.onepicture.bean.Album
import me.galmelix.onepicture.bean.Picture
import java.io.File
import java.util.concurrent.TimeUnit

class AlbumActivity : AppCompatActivity() {

    companion object {
        /**
         * The Album travels as a Serializable extra under "album". The lazy album property casts
         * it back, so a launch without this extra fails the first time onCreate reads the title.
         */
        fun createIntent(context: Context, album: Album): Intent {
            val intent = Intent(context, AlbumActivity::class.java)
            intent.putExtra("album", album)
            return intent
        }
    }

    private val album: Album by lazy {
        intent.getSerializableExtra("album") as Album
    }

    /**
     * Read once, on first access, which happens in onCreate. The null that onPause later stores
     * under "bmp" does not change the bitmap this lazy value already holds.
     */
    private val bmp by lazy {
        ObjectCache.instance.get("bmp") as Bitmap?
    }

    private val glide by lazy {
        GlideHelper.with(this)
    }

    /**
     * Index 0 is the cover page added in onCreate, and fetched pictures are appended after it, so
     * pager positions map directly to indices in this list.
     */
    private val pictures = ArrayList<Picture>()

    private var loadingItem: MenuItem? = null
    private var loadItem: MenuItem? = null
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)

        v_title.text = album.title
        v_desc.text = ""
        // The counter starts as "1/1" because only the cover page exists until the fetch succeeds.
        v_page.text = "1/1"

        println(album)
        println(bmp)

        // The cover page reuses the album's url and title, so something is shown before the
        // album's pictures arrive.
        val picture = Picture()
        picture.apply {
            url = album.url
            title = album.title
        }
        pictures.add(picture)
        setupPager()

        v_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The position is bounded by getCount, which is pictures.size, so indexing stays in
            // range. The counter is 1-based, and the scroll reset keeps the new description from
            // opening at the previous page's scroll offset.
            override fun onPageSelected(position: Int) {
                val picture = pictures[position]
                findViewById<TextView>(R.id.v_title).text = picture.title
                findViewById<TextView>(R.id.v_page).text = "${position + 1}/${pictures.size}"
                findViewById<TextView>(R.id.v_desc).text = picture.content
                findViewById<ScrollView>(R.id.v_scrollview).scrollTo(0, 0)
            }

        })

        v_btn_download.setOnClickListener {
            download()
        }

        v_btn_share.setOnClickListener {
            share()
        }

        // The load starts after the adapter and listeners exist, so its results are appended to a
        // pager that is already set up.
        loadPictures()
    }


    private fun loadPictures() {
        val natGeoService = natGeoService()
        // The fetch runs on the IO scheduler and is delivered on the main thread. Debounce drops
        // any emission followed by another within 100 ms. On success both menu items are hidden,
        // the list grows, and the counter is reset; for example, the cover plus 9 fetched pictures
        // gives "1/10". On error the load item is shown and the snackbar's action calls
        // loadPictures again.
        disposable = natGeoService.getAlbumPictures(album.id)
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { list ->
                            loadingItem?.isVisible = false
                            loadItem?.isVisible = false
                            pictures.addAll(list)

                            findViewById<TextView>(R.id.v_page).text = "1/${pictures.size}"

                            runDelayed(1000) {
                                list.forEach {
                                    glide.asFile().load(it.url)
                                }
                            }
                            setupPager()

                        },
                        onError = {
                            loadItem?.isVisible = true
                            Snackbar.make(
                                    v_viewpager,
                                    "加载失败",
                                    Snackbar.LENGTH_LONG
                            ).setAction(
                                    "重试"
                            ) { loadPictures() }.show()
                        }
                )

    }

    /**
     * The adapter is created only on the first call. Later calls just notify it, so it re-reads
     * the grown pictures list.
     */
    private fun setupPager() {
        val adapter = v_viewpager.adapter
        if (adapter == null) {
            v_viewpager.adapter = object : PagerAdapter() {
                override fun isViewFromObject(view: View?, `object`: Any?): Boolean {
                    // Each page object is its own view, so the check is a plain identity
                    // comparison.
                    return view == `object`
                }

                override fun getCount(): Int {
                    return pictures.size
                }

                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    container.removeView(`object` as View)
                }

                // Each page is a zoomable PhotoView. A tap toggles the description panel and the
                // toolbar together, giving a full-screen view.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val view = PhotoView(this@AlbumActivity)
                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                    view.enable()
                    view.setOnClickListener {
                        findViewById<View>(R.id.v_desc_layout).toggleVisibility()
                        findViewById<View>(R.id.v_toolbar).toggleVisibility()
                    }
                    // On the cover page, the cached bitmap is shown at once and also serves as
                    // Glide's placeholder, so no blank frame appears while the full image loads.
                    // Other pages, or a cover with no cached bitmap, load straight from the URL.
                    if (position == 0 && bmp != null) {
                        view.setImageBitmap(bmp)
                        glide.load(pictures[position].url)
                                .placeholder(BitmapDrawable(resources, bmp))
                                .into(view)
                    } else {
                        glide.load(pictures[position].url).into(view)
                    }
                    container.addView(view)
                    return view
                }
            }
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.album_activity, menu)
        // These references let the loadPictures callbacks toggle visibility. They stay null until
        // the menu exists, which is why those callbacks use safe calls.
        loadingItem = menu.findItem(R.id.mi_loading)
        loadItem = menu.findItem(R.id.mi_load)
        return true
    }

    /**
     * 下载
     */
    private fun download() {
        val currentItem = v_viewpager.currentItem
        // Downloads whichever picture the pager is showing when the button is pressed.
        val picture = pictures[currentItem]

        val progressDialog = ProgressDialog(this)
        val target = object : BaseTarget<File>() {
            override fun getSize(cb: SizeReadyCallback) {
                // Reporting SIZE_ORIGINAL for both dimensions completes the size step at once,
                // without waiting for any view layout.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }

            override fun removeCallback(cb: SizeReadyCallback?) {
                // The dialog is also dismissed when Glide removes the size callback, in addition
                // to the success and failure paths.
                progressDialog.dismiss()
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                progressDialog.dismiss()
                val dir = getPublicDirectory(Environment.DIRECTORY_PICTURES)
                // The name comes from validFileName(url); if that is null, the cached file's own
                // name plus ".jpg" is used.
                val validFileName = validFileName(picture.url)
                        ?: resource.name + ".jpg"
                var file: File? = File(dir, "onepicture/$validFileName")
                try {
                    // Overwrite is on, so a later download with the same name replaces the earlier
                    // file. Any exception sets file to null, which sends control to the failure
                    // path below.
                    resource.copyTo(file!!, true)
                } catch (e: Exception) {
                    file = null
                }
                if (file != null) {
                    val filePath = file.absolutePath
                    val sdcardPath = getPublicDirectory(null).absolutePath
                    // The path is shown relative to the public root; for example,
                    // "/sdcard/Pictures/onepicture/a.jpg" with root "/sdcard" shows
                    // "/Pictures/onepicture/a.jpg". If the root is not in the path, the whole path
                    // is shown.
                    Snackbar.make(v_viewpager, "下载成功:${filePath.substringAfter(sdcardPath)}", Snackbar.LENGTH_SHORT).show()
                    scanFile(this@AlbumActivity, file, "image/*")
                } else {
                    onLoadFailed(null)
                }
            }

            // Also reached after a failed copy, with a null drawable. The retry action reruns
            // download for the page that is current at that moment.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                progressDialog.dismiss()
                Snackbar.make(v_viewpager, "下载失败", Snackbar.LENGTH_LONG)
                        .setAction("重试") { download() }
                        .show()
            }

        }
        glide.asFile().load(picture.url).into(target)
        progressDialog.show()
        progressDialog.setOnCancelListener {
            // Clearing the target on cancel stops the pending request for this download.
            glide.clear(target)
        }
    }

    /**
     * 分享
     */
    private fun share() {
        val currentItem = v_viewpager.currentItem
        val picture = pictures[currentItem]

        val progressDialog = ProgressDialog(this).apply {
            setMessage("准备分享")
            show()
        }

        // Both listener callbacks return true, which tells Glide the result has been handled, so
        // NoOpFileTarget receives nothing.
        val request = glide.downloadOnly().load(picture.url).listener(object : RequestListener<File> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                progressDialog.dismiss()
                Snackbar.make(v_viewpager, "分享失败", Snackbar.LENGTH_LONG)
                        .setAction("重试") { share() }
                        .show()
                return true
            }

            override fun onResourceReady(resource: File, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                progressDialog.dismiss()
                // The file name is fixed, so each share overwrites the file from the previous
                // share.
                val destFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "onepicture_share.jpg")
                try {
                    resource.copyTo(destFile, overwrite = true)
                } catch (e: Exception) {
                    // A failed copy gets the same failure message and retry action as a failed load.
                    return onLoadFailed(null, model, target, isFirstResource)
                }

                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TITLE, picture.title)
                intent.putExtra(Intent.EXTRA_TEXT, picture.content)
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(destFile))
                intent.setDataAndType(Uri.fromFile(destFile), "image/*")
                startActivity(Intent.createChooser(intent, null))

                return true
            }
        }).into(NoOpFileTarget())

        progressDialog.setOnCancelListener {
            // Cancelling the dialog clears the target returned by into, ending the request.
            glide.clear(request)
        }

    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)

        // Drops the cached cover bitmap from ObjectCache; this activity still holds its own copy
        // in the lazy bmp.
        ObjectCache.instance.put("bmp", null)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops fetched results from reaching a destroyed activity.
        disposable?.dispose()
        disposable = null
    }

    override fun onStart() {
        super.onStart()
        // Passes the activity's start on to glide, so its requests follow the activity's
        // lifecycle.
        glide.onStart()
    }

    override fun onStop() {
        super.onStop()
        glide.onStop()
    }

    /**
     * into() needs a target, so this one ignores the file, since the listener in share already
     * handles the result.
     */
    class NoOpFileTarget : SimpleTarget<File>() {
        override fun onResourceReady(resource: File?, transition: Transition<in File>?) {
        }
    }
}
