/*
 * Shows a title over a description, set from XML attributes or setters, and can instead render a
 * list of mail relationships. setupWithRelationships picks a label from the relationship type and
 * builds one description string from the relationships. It then marks each relationship's display
 * name in that string with a clickable span that calls back with that relationship. The
 * description view gets LinkMovementMethod so the spans receive taps.
 */
package com.jalretia.iris.components

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Enums

class TitleDescriptionComponent(context: Context, attrs: AttributeSet) :
  LinearLayout(context, attrs) {
  init {
    val attributeSet =
      context.theme.obtainStyledAttributes(attrs, R.styleable.TitleDescriptionComponent, 0, 0)
    val title = attributeSet.getString(R.styleable.TitleDescriptionComponent_title)
    val description = attributeSet.getString(R.styleable.TitleDescriptionComponent_description)

    attributeSet.recycle()

    val layoutInflater =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    layoutInflater.inflate(R.layout.component_title_description, this, true)

    setTitle(title)
    setDescription(description)
  }

  fun setTitle(title: String?) {
    // Null clears the text, and the view stays visible.
    findViewById<TextView>(R.id.title_textView).text = title
  }

  fun setDescription(description: String?) {
    findViewById<TextView>(R.id.description_textView).text = description
  }

  fun setupWithRelationships(
    relationships: List<UserMailConversationRelationship>,
    type: Enums.RelationshipType,
    onRelationshipClicked: (UserMailConversationRelationship) -> Unit
  ) {
    // FROM and SENDER share the from label, and any type not listed gets an empty title.
    val typeText: String = when (type) {
      Enums.RelationshipType.FROM, Enums.RelationshipType.SENDER ->
        context.getString(R.string.from)
      Enums.RelationshipType.TO ->
        context.getString(R.string.to)
      Enums.RelationshipType.CC ->
        context.getString(R.string.cc)
      Enums.RelationshipType.BCC ->
        context.getString(R.string.bcc)
      Enums.RelationshipType.REPLY_TO ->
        context.getString(R.string.reply_to)
      else -> ""
    }
    setTitle(typeText)

    // For type FROM, a list holding both a FROM and a SENDER entry gives the x_on_behalf_of_y
    // format, with the sender's name first and the from name second. A single FROM entry gives its
    // name and its email on two lines. Anything else joins all names with commas.
    val text = when {
      type == Enums.RelationshipType.FROM &&
        relationships.any { it.hasRelationshipType(Enums.RelationshipType.FROM) } &&
        relationships.any { it.hasRelationshipType(Enums.RelationshipType.SENDER) } -> {
        val from = relationships.first { it.hasRelationshipType(Enums.RelationshipType.FROM) }
        val sender = relationships.first { it.hasRelationshipType(Enums.RelationshipType.SENDER) }
        String.format(
          context.getString(R.string.x_on_behalf_of_y),
          sender.getDisplayName(),
          from.getDisplayName()
        )
      }
      // This case is reached only if the first one failed, so a one-item list here has a FROM
      // entry but no SENDER.
      type == Enums.RelationshipType.FROM &&
        relationships.size == 1 &&
        relationships.any {
          it.hasRelationshipType(Enums.RelationshipType.FROM)
        } -> {
        val fromRelationship = relationships.first { it.hasRelationshipType(Enums.RelationshipType.FROM) }
        "${fromRelationship.getDisplayName()}\n(${fromRelationship.email})"
      }
      else -> {
        // For example, names Ann and Bob give "Ann, Bob", and an empty list gives an empty string
        // with no spans.
        relationships.joinToString(", ") { it.getDisplayName() }
      }
    }

    val spannableText = SpannableString(text)

    // Each relationship adds one span to the shared SpannableString, so a tap on a name reports
    // only that relationship.
    for (relationship in relationships) {

      val clickableSpan =
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            onRelationshipClicked(relationship)
          }
        }

      val displayName = relationship.getDisplayName()

      // Locate the name in the text, preferring an occurrence followed by a comma
      val rangeStart = if (text.indexOf("$displayName,") != -1) {
        text.indexOf("$displayName,")
      } else {
        // In "Ann, Bob", Ann matches "Ann," at 0. Bob has no comma after it, so with several
        // entries the last occurrence is used, at 5. A single entry uses the first occurrence,
        // which is the name at the start.
        if (relationships.size > 1) {
          text.lastIndexOf(displayName)
        } else {
          text.indexOf(displayName)
        }
      }

      // The end is exclusive, so the span covers exactly the name: Bob at 5 gives 5 to 8.
      spannableText.setSpan(
        clickableSpan,
        rangeStart,
        rangeStart + displayName.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }

    findViewById<TextView>(R.id.description_textView).text = spannableText
    findViewById<TextView>(R.id.description_textView).movementMethod =
      LinkMovementMethod.getInstance()
    // Sets the highlight color that the description view uses on the pressed span.
    findViewById<TextView>(R.id.description_textView).highlightColor =
      ContextCompat.getColor(context, R.color.colorPrimary)
  }
}
