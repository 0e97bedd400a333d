/*
 * Shows a two-column grid of albums fetched page by page from natGeoService and accumulated in the
 * shared albums list. loadFirstPage runs on create and on retry, and the scroll listener calls
 * loadNextPage near the end of the list. Both set hasMore to false once the pages loaded reach the
 * total, and both hand each page to showPage, which creates the adapter once and afterwards only
 * notifies it. While hasMore is true, the adapter adds a footer of view type 2, and the span
 * lookup stretches it across both columns. A measured cell size is saved in default preferences so
 * later cells can be sized up front.
 */
package me.galmelix.onepicture

import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.activity_main.*
import me.galmelix.onepicture.bean.Album
import me.galmelix.onepicture.UtilsKt.natGeoService
import me.galmelix.onepicture.bean.Page

class MainActivity : AppCompatActivity() {
    /**
     * Holds only the most recent load subscription, because each load overwrites it; onDestroy
     * disposes it so a late response does not update views after the activity is destroyed.
     */
    private var disposable: Disposable? = null
    /**
     * Guards against overlapping next-page requests; it is set before each request and cleared in
     * both callbacks.
     */
    private var loading = false
    private val albums = ArrayList<Album>()
    /**
     * Controls whether the footer exists, in both the adapter count and the span lookup; nothing
     * sets it back to true.
     */
    private var hasMore = true
    /**
     * Number of the last page loaded; it starts at 1 because loadFirstPage always requests page 1.
     */
    private var page = 1

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the resume call below so the analytics agent sees the activity's foreground
        // time.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val layoutManager = GridLayoutManager(this, 2)
        // the load-more footer spans both columns
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // itemCount includes the footer, so with 20 albums there are 21 items and position
                // 20 takes both spans.
                if (hasMore && position == layoutManager.itemCount - 1) {
                    return 2
                }
                return 1
            }
        })
        v_recyclerView.layoutManager = layoutManager
        v_btn_retry.setOnClickListener { loadFirstPage() }
        v_recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls while more pages remain can trigger a load. loadNextPage
                // also checks loading itself.
                if (dy > 0 && hasMore && !loading && layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 5) {
                    loadNextPage()
                }
            }
        })

        val actionBar: View? = findViewById(R.id.action_bar)
        actionBar?.setOnDoubleClickListener {
            // When far down the list, the list first jumps to position 10 so the smooth scroll
            // animates only a short distance back to the top.
            if (layoutManager.findFirstVisibleItemPosition() < 10) {
                v_recyclerView.smoothScrollToPosition(0)
            } else {
                v_recyclerView.scrollToPosition(10)
                v_recyclerView.smoothScrollToPosition(0)
            }
        }

        loadFirstPage()
    }

    private fun loadFirstPage() {
        v_progress.show()
        v_recyclerView.hide()
        v_btn_retry.hide()
        // The list and the retry button stay hidden until page 1 arrives; on failure both the
        // button and the snackbar action call this method again.
        disposable = natGeoService()
                .getPage(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    v_progress.hide()
                    v_btn_retry.show()
                    Snackbar.make(v_recyclerView, "加载失败", Snackbar.LENGTH_LONG)
                            .setAction("重试", { loadFirstPage() })
                            .show()
                }, onNext = {
                    v_progress.hide()
                    v_recyclerView.show()
                    if (it.page * it.pagecount >= it.total) {
                        // Example: page 3 with 20 per page covers 60, which is at least a total of
                        // 55, so the footer disappears and scrolling stops loading.
                        hasMore = false
                    }
                    showPage(it)
                })
    }

    private fun openAlbum(album: Album, holder: AlbumHolder) {
        holder.img.isDrawingCacheEnabled = true
        // Enabling the drawing cache lets drawingCache return the thumbnail as rendered; it is
        // stored under "bmp" before AlbumActivity starts.
        ObjectCache.instance.put("bmp", holder.img.drawingCache)
        startActivity(AlbumActivity.createIntent(this, album))
    }

    private fun loadNextPage() {
        // This check repeats the scroll listener's check because the snackbar retry action calls
        // this method directly.
        if (loading)
            return
        loading = true
        // page advances only in onNext, so a failed request is retried with the same page number.
        val nextPageNum = page + 1
        disposable = natGeoService()
                .getPage(nextPageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    loading = false
                    Snackbar.make(v_recyclerView, "加载失败", Snackbar.LENGTH_LONG)
                            .setAction("重试", { loadNextPage() })
                            .show()
                }, onNext = {
                    loading = false
                    page = nextPageNum
                    if (it.page * it.pagecount >= it.total) {
                        hasMore = false
                    }
                    showPage(it)
                })
    }

    private fun showPage(page: Page) {
        // The adapter was built on this same albums list, so appending here and notifying is
        // enough to show the new items.
        albums.addAll(page.album)
        val adapter = v_recyclerView.adapter
        if (adapter == null) {
            v_recyclerView.adapter = AlbumAdapter(albums)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    inner class AlbumAdapter(val items: List<Album>) : RecyclerView.Adapter<AlbumHolder>() {
        private var listenerAttached = false
        private var awaitingSize = true
        /**
         * A value of 0 means no width has been measured yet; cells then keep the size set by their
         * layout.
         */
        private var itemSize = PreferenceManager.getDefaultSharedPreferences(this@MainActivity).getInt("grid_item_size", 0)

        override fun getItemCount(): Int {
            // The extra slot is the load-more footer; it is not in items, so the footer position
            // must never index into items.
            return if (hasMore) items.size + 1 else items.size
        }

        // while more pages remain, the last position shows the load-more view
        override fun getItemViewType(position: Int): Int {
            return when {
                hasMore && position == itemCount - 1 -> 2
                else -> 1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): AlbumHolder {
            return createHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            bindAlbum(holder, position)
        }

        private fun bindAlbum(holder: AlbumHolder, position: Int) {
            // Footer holders have no image or title, so binding does nothing for them.
            if (holder.viewType == 1) {
                val album = items[position]
                if (itemSize > 0) {
                    holder.itemView.layoutParams.apply {
                        width = itemSize
                        height = itemSize
                    }
                }
                holder.title.text = album.title
                Glide.with(this@MainActivity)
                        .load(album.url)
                        .into(holder.img)
            }
        }

        private fun createHolder(parent: ViewGroup?, viewType: Int): AlbumHolder {
            val holder: AlbumHolder
            if (viewType == 1) {
                val view = layoutInflater.inflate(R.layout.page_list_item, parent, false)
                holder = AlbumHolder(view, viewType)
                // 用来找到 item 的最佳尺寸
                if (!listenerAttached && awaitingSize) {
                    listenerAttached = true
                    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val measuredWidth = view.width
                            // The width is 0 before the first layout pass, so the listener stays
                            // registered until a real width appears.
                            if (measuredWidth > 0) {
                                awaitingSize = false
                                @Suppress("DEPRECATION")
                                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                                // If the stored value already equals the measurement (540 and 540,
                                // say), nothing is saved and no rebind happens.
                                if (measuredWidth != itemSize) {
                                    itemSize = measuredWidth
                                    PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit().putInt("grid_item_size", itemSize).apply()
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    })
                }
                // adapterPosition is read at click time because recycled holders show different
                // albums than the one they were created for.
                view.setOnClickListener { openAlbum(items[holder.adapterPosition], holder) }
            } else {
                val view = layoutInflater.inflate(R.layout.loadmore, parent, false)
                holder = AlbumHolder(view, viewType)
            }
            return holder
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    inner class AlbumHolder(view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {
        /**
         * Assigned only for view type 1; reading them on a footer holder throws
         * IllegalStateException from Delegates.notNull.
         */
        var img: ImageView by Delegates.notNull()
        var title: TextView by Delegates.notNull()

        init {
            if (viewType == 1) {
                img = view.findViewById(R.id.v_image) as ImageView
                title = view.findViewById(R.id.v_textview) as TextView
            }
        }
    }
}
