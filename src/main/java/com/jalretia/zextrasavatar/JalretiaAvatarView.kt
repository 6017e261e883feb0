/*
 * Displays a rounded card avatar showing uppercase initials, a tinted built-in icon, or a network
 * image, over a background colour derived from an identifier. The constructor reads the XML
 * attributes, inflates the child layout and passes the values to setup, which callers can also use
 * at runtime. setup applies the corner radius and colour first, then chooses the icon or the text,
 * and finally starts or clears the image load. Every helper finds its child views by id, so the
 * layout must already be inflated when any of them runs.
 */
package com.jalretia.zextrasavatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.jalretia.zextrasavatar.Utils.Utils
import java.util.Locale

open class JalretiaAvatarView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AvatarInitialsImageView, 0, 0)

        val colorIdentifier = array.getString(R.styleable.AvatarInitialsImageView_colorIdentifier)
        val text = array.getString(R.styleable.AvatarInitialsImageView_text)
        // When the attribute is absent, the radius defaults to 1000 px, which rounds any avatar
        // smaller than 2000 px into a circle or pill.
        val cornerRadius = array.getDimensionPixelSize(R.styleable.AvatarInitialsImageView_cornerRadius, 1000)

        array.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the children to this card; this must happen before setup because every helper
        // calls findViewById.
        inflater.inflate(R.layout.component_initials_imageview, this, true)

        // A missing identifier becomes an empty string so Utils.calculateColor always receives a
        // non-null value.
        setup(if (colorIdentifier!=null) colorIdentifier else "", text, cornerRadius = cornerRadius)


        // Zeroing both elevations removes the card shadow.
        this.cardElevation = 0f
        this.elevation = 0f
    }

    fun setup(
        identifier: String,
        text: String? = null,
        icon: StandardIcon? = null,
        cornerRadius: Int? = null,
        imageURL: String? = null,
        authToken: String? = null,
        signature: String? = null,
    ) {
        // A null radius falls back to 1000 inside setCornerRadius.
        setCornerRadius(cornerRadius)

        setCardBackgroundColor(Utils.calculateColor(context, identifier))

        // The icon takes precedence over the text, and a null text leaves the current initials
        // untouched.
        if (icon!=null) {
            setAvatarIcon(icon)
        }else{
            if (text != null) setText(text)
        }

        // With no URL, the image view is cleared only when no icon was set, so an icon set in the
        // same call stays visible.
        if (imageURL != null) {
            setImageAvatar(imageURL, authToken, signature)
        } else {
            if (icon==null) this.clearImageAvatar()
        }
    }


    // =======================================================================================
    // =========================== Avatar helpers ============================================

    /**
     * Loads the image into the ImageView using the current context.
     *
     */
    fun setImageAvatar(imageURL: String, authToken: String? = null, signature: String? = null) {

        // Removes the tint and the 16 px padding that setAvatarIcon may have left, so a loaded
        // photo is neither tinted nor inset.
        resetAvatarImage()

        // The token is sent as a Cookie header, with an empty value when it is null.
        val glideUrl = GlideUrl(imageURL, LazyHeaders.Builder().addHeader("Cookie", authToken?:"").build())
        // The view is shown before loading starts and is hidden again only if the load fails.
        findViewById<ImageView>(R.id.avatar_image).visibility = View.VISIBLE

        val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
            .load(glideUrl)
            .centerCrop()
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        findViewById<ImageView>(R.id.avatar_image).visibility = View.GONE
                        // Returning false lets Glide continue its normal handling of the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        findViewById<ImageView>(R.id.avatar_image).visibility = View.VISIBLE
                        return false
                    }
                }
            )

        // The signature is added to the cache key, so passing a new signature for the same URL
        // forces a fresh load instead of reusing the cached image.
        if (signature != null) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            requestBuilder.signature(ObjectKey(signature))
        } else {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
        }

        requestBuilder.into(findViewById(R.id.avatar_image))
    }


    private fun setAvatarIcon(icon: StandardIcon) {
        val avatarInitials = findViewById<AppCompatTextView>(R.id.avatar_initials)
        avatarInitials.visibility = View.GONE

        val avatarImage = findViewById<ImageView>(R.id.avatar_image)
        avatarImage.visibility = View.VISIBLE
        avatarImage.setImageDrawable(null)

        // The icon's colour resource is resolved and applied as a tint over the drawable.
        avatarImage.setImageResource(icon.icon)
        avatarImage.setColorFilter(ContextCompat.getColor(avatarImage.context, icon.color))


        // The padding is in raw pixels, not dp, so the inset looks smaller on dense screens.
        avatarImage.setPadding(16,16,16,16)
    }

    /**
     * Resets the avatar ImageView to the original state, removing image and tints.
     */
    private fun resetAvatarImage() {
        val avatarImage = findViewById<ImageView>(R.id.avatar_image)
        avatarImage.visibility = View.GONE
        avatarImage.setImageDrawable(null)
        avatarImage.setColorFilter(ContextCompat.getColor(avatarImage.context, android.R.color.transparent))

        //Reset dei padding per l'icona custom
        avatarImage.setPadding(0,0,0,0)
    }

    /**
     * Clears the ImageView that contains the avatar.
     */
    fun clearImageAvatar() {
        this.findViewById<ImageView>(R.id.avatar_image).setImageDrawable(null)
        this.findViewById<ImageView>(R.id.avatar_image).visibility = View.GONE
    }


    // =======================================================================================
    // =========================== Properties helpers ========================================

    fun setCornerRadius(cornerRadius: Int?) {
        // For example, null gives 1000f and 24 gives 24f.
        this.radius = (cornerRadius ?: 1000).toFloat()
    }


    fun setText(text: String?) {
        // For example, "ada  lovelace byron" splits into ["ada", "", "lovelace", "byron"]; the
        // empty piece is skipped, so the result is "al", which becomes "AL". A null text clears
        // the label but still makes it visible.
        this.findViewById<AppCompatTextView>(R.id.avatar_initials).text = text?.let { getInitials(it) }?.uppercase(Locale.getDefault())
        this.findViewById<AppCompatTextView>(R.id.avatar_initials).visibility = View.VISIBLE
    }

    private fun getInitials(text: String): String {
        return text.split(' ')
            .mapNotNull { it.firstOrNull()?.toString() }
            .take(2)
            .joinToString("")
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Without a radius the card is drawn as a circle
        if (radius==0f) {
            // This applies only when the radius was explicitly set to 0, since the default is
            // 1000; a view 80 px wide gets radius 40, which draws a circle if the view is square.
            radius = (width / 2).toFloat()
        }
    }

    /**
     * Each entry pairs a drawable resource with a colour resource used as its tint.
     */
    enum class StandardIcon(val icon: Int, val color: Int) {
        SMILE_OUTLINE(R.drawable.ic_smile_outline, android.R.color.white)
    }
}
