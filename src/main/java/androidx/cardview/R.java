package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    /**
     * Background color for CardView.
     *
     * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "
     * <code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or "
     * <code>#<i>aarrggbb</i></code>".
     */
    public static final int cardBackgroundColor = 0x7f0400ab;

    /**
     * Corner radius for CardView. <br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type</i>
     * :<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type</i>
     * :]<i>name</i></code>".<br>
     * Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     */
    public static final int cardCornerRadius = 0x7f0400ac;

    /**
     * Elevation for CardView. <br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type
     * </i>:<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type
     * </i>:]<i>name</i></code>".<br>
     * Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     */
    public static final int cardElevation = 0x7f0400ad;

    /**
     * Max elevation value for the CardView.<br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type
     * </i>:<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type
     * </i>:]<i>name</i></code>".<br>
     * Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     */
    public static final int cardMaxElevation = 0x7f0400af;

    /**
     * Sets whether CardView should add extra padding to content to avoid overlaps with rounded
     * corners.
     */
    public static final int cardPreventCornerOverlap = 0x7f0400b0;

    /**
     * Sets whether CardView should add extra padding to on API versions >= 21.
     */
    public static final int cardUseCompatPadding = 0x7f0400b1;

    /**
     * Theme style for cardView. This is an alternative method to customize default attributes of
     * CardView.<br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type
     * </i>:<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type
     * </i>:]<i>name</i></code>"*/
    public static final int cardViewStyle = 0x7f0400b2;

    /**
     * Inner padding between the edges of the Card and children of the CardView.<br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type
     * </i>:<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type
     * </i>:]<i>name</i></code>".<br>
     * Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     */
    public static final int contentPadding = 0x7f04014a;

    /** Inner padding between the bottom edge of the Card and children of the CardView.<br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type
     * </i>:<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type
     * </i>:]<i>name</i></code>".<br>
     * Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     */
    public static final int contentPaddingBottom = 0x7f04014b;

    /** Inner padding between the left edge of the Card and children of the CardView.<br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type
     * </i>:<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type
     * </i>:]<i>name</i></code>".<br>
     * Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     */
    public static final int contentPaddingLeft = 0x7f04014d;

    /** Inner padding between the right edge of the Card and children of the CardView.<br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type
     * </i>:<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type
     * </i>:]<i>name</i></code>".<br>
     * Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     */
    public static final int contentPaddingRight = 0x7f04014e;

    /** Inner padding between the top edge of the Card and children of the CardView.<br>
     * Must be a reference to another resource, in the form of "<code>@[+][<i>package</i>:]<i>type
     * </i>:<i>name</i></code>" or a theme attribute in the format "<code>?[<i>package</i>:][<i>type
     * </i>:]<i>name</i></code>".<br>
     * Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     */
    public static final int contentPaddingTop = 0x7f040150;
  }

  public static final class color {
    private color() {}

    public static final int cardview_dark_background = 0x7f06003c;

    public static final int cardview_light_background = 0x7f06003d;

    public static final int cardview_shadow_end_color = 0x7f06003e;

    public static final int cardview_shadow_start_color = 0x7f06003f;
  }

  public static final class dimen {
    private dimen() {}

    /** Default CardView compat inset shadow */
    public static final int cardview_compat_inset_shadow = 0x7f07005a;

    /** Default CardView Elevation */
    public static final int cardview_default_elevation = 0x7f07005b;

    /** Default CardView Corner Radius */
    public static final int cardview_default_radius = 0x7f07005c;
  }

  public static final class style {
    private style() {}

    /**
     * Theme to overwrite default CardView values locally.
     * See {@link attr#cardCornerRadius},
     * {@link attr#cardElevation},
     * {@link attr#cardMaxElevation}
     */
    public static final int Base_CardView = 0x7f140016;

    /**
     * Default CardView theme.
     * See {@link attr#cardBackgroundColor}
     */
    public static final int CardView = 0x7f14011d;

    /** CardView Dark theme */
    public static final int CardView_Dark = 0x7f14011e;

    /** CardView Light theme */
    public static final int CardView_Light = 0x7f14011f;
  }

  public static final class styleable {
    private styleable() {}

    /**
     * Attributes that can be used with a CardView. <br>
     *
     * <p>Includes the following attributes:
     *
     * <table>
     *   <colgroup align="left" />
     *   <colgroup align="left" />
     *   <tr>
     *     <th>Attribute</th>
     *     <th>Description</th>
     *   </tr>
     *   <tr>
     *     <td><code>{@link #CardView_android_minWidth androidx.cardview:android_minWidth}</code></td>
     *     <td></td>
     *   </tr>
     *   <tr>
     *     <td><code>{@link #CardView_android_minHeight androidx.cardview:android_minHeight}</code></td>
     *     <td></td>
     *   </tr>
     *   <tr>
     *     <td><code>{@link #CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor}
     * </code></td>
     *     <td>Background color for CardView.</td>
     *   </tr>
     *   <tr>
     *     <td><code>{@link #CardView_cardCornerRadius androidx.cardview:cardCornerRadius}</code></td>
     *     <td>Corner radius for CardView.</td>
     *   </tr>
     *   <tr>
     *     <td><code>{@link #CardView_cardElevation androidx.cardview:cardElevation}</code></td>
     *     <td>Elevation for CardView.</td>
     *   </tr>
     *   <tr>
     *     <td><code>{@link #CardView_cardMaxElevation androidx.cardview:cardMaxElevation}</code></td>
     *     <td>Max elevation value for the CardView.</td>
     *   </tr>
     *   <tr>
     *     <td>
     *         <code>{@link #CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}
     * </code>
     *     </td>
     *     <td>Sets whether CardView should add extra padding to content to avoid overlaps with rounded
     *         corners.</td>
     *   </tr>
     *   <tr>
     *     <td>
     *         <code>{@link #CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code>
     *     </td>
     *     <td>Sets whether CardView should add extra padding to on API versions &gt;= 21.</td>
     *   </tr>
     *   <tr>
     *     <td><code>{@link #CardView_contentPadding androidx.cardview:contentPadding}</code></td>
     *     <td>Inner padding between the edges of the Card and children of the CardView.</td>
     *   </tr>
     *   <tr>
     *     <td>
     *         <code>{@link #CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom}
     * </code>
     *     </td>
     *     <td>Inner padding between the bottom edge of the Card and children of the CardView.</td>
     *   </tr>
     *   <tr>
     *     <td>
     *         <code>{@link #CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft}</code>
     *     </td>
     *     <td>Inner padding between the left edge of the Card and children of the CardView.</td>
     *   </tr>
     *   <tr>
     *     <td>
     *         <code>{@link #CardView_contentPaddingRight androidx.cardview:contentPaddingRight}
     * </code>
     *     </td>
     *     <td>Inner padding between the right edge of the Card and children of the CardView.</td>
     *   </tr>
     *   <tr>
     *     <td>
     *         <code>{@link #CardView_contentPaddingTop androidx.cardview:contentPaddingTop}</code>
     *     </td>
     *     <td>Inner padding between the top edge of the Card and children of the CardView.</td>
     *   </tr>
     * </table>
     *
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad, 0x7f0400af, 0x7f0400b0,
      0x7f0400b1, 0x7f04014a, 0x7f04014b, 0x7f04014d, 0x7f04014e, 0x7f040150
    };

    /**
     * This symbol is the offset where the {@link android.R.attr#minWidth} attribute's value can be
     * found in the {@link #CardView} array.
     *
     * <p>This may be used to set the minimum width of the content of the CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr android:minWidth
     */
    public static final int CardView_android_minWidth = 0;

    /**
     * This symbol is the offset where the {@link android.R.attr#minHeight} attribute's value can be
     * found in the {@link #CardView} array.
     *
     * <p>This may be used to set the minimum height of the content of the CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr android:minHeight
     */
    public static final int CardView_android_minHeight = 1;

    /**
     * This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Background color for CardView.
     *
     * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "
     * <code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or "
     * <code>#<i>aarrggbb</i></code>".
     *
     * @attr com.jalretia.iris:cardBackgroundColor
     */
    public static final int CardView_cardBackgroundColor = 2;

    /**
     * This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Corner radius for CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr com.jalretia.iris:cardCornerRadius
     */
    public static final int CardView_cardCornerRadius = 3;

    /**
     * This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation} attribute's
     * value can be found in the {@link #CardView} array.
     *
     * <p>Elevation for CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr com.jalretia.iris:cardElevation
     */
    public static final int CardView_cardElevation = 4;

    /**
     * This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation} attribute's
     * value can be found in the {@link #CardView} array.
     *
     * <p>Max elevation value for the CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr com.jalretia.iris:cardMaxElevation
     */
    public static final int CardView_cardMaxElevation = 5;

    /**
     * This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardPreventCornerOverlap} attribute's value can be found in the {@link
     * #CardView} array.
     *
     * <p>Sets whether CardView should add extra padding to content to avoid overlaps with rounded
     * corners.
     *
     * @attr com.jalretia.iris:cardPreventCornerOverlap
     */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /**
     * This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardUseCompatPadding} attribute's value can be found in the {@link
     * #CardView} array.
     *
     * <p>Sets whether CardView should add extra padding to on API versions &gt;= 21.
     *
     * @attr com.jalretia.iris:cardUseCompatPadding
     */
    public static final int CardView_cardUseCompatPadding = 7;

    /**
     * This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding} attribute's
     * value can be found in the {@link #CardView} array.
     *
     * <p>Inner padding between the edges of the Card and children of the CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr com.jalretia.iris:contentPadding
     */
    public static final int CardView_contentPadding = 8;

    /**
     * This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingBottom} attribute's value can be found in the {@link
     * #CardView} array.
     *
     * <p>Inner padding between the bottom edge of the Card and children of the CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr com.jalretia.iris:contentPaddingBottom
     */
    public static final int CardView_contentPaddingBottom = 9;

    /**
     * This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft} attribute's
     * value can be found in the {@link #CardView} array.
     *
     * <p>Inner padding between the left edge of the Card and children of the CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr com.jalretia.iris:contentPaddingLeft
     */
    public static final int CardView_contentPaddingLeft = 10;

    /**
     * This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingRight} attribute's value can be found in the {@link
     * #CardView} array.
     *
     * <p>Inner padding between the right edge of the Card and children of the CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr com.jalretia.iris:contentPaddingRight
     */
    public static final int CardView_contentPaddingRight = 11;

    /**
     * This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop} attribute's
     * value can be found in the {@link #CardView} array.
     *
     * <p>Inner padding between the top edge of the Card and children of the CardView.
     *
     * <p>Must be a dimension (with unit). e.g. "<code>14.5sp</code>".
     * Accepted units are px (pixels), dp (device independent pixels), sp ("Scale-independent
     * Pixels"), in (inches), and mm (millimeters).
     *
     * @attr com.jalretia.iris:contentPaddingTop
     */
    public static final int CardView_contentPaddingTop = 12;
  }
}
