/*
 * Realm's storage proxy for Mail: it maps every Mail property onto a column of the "Mail" table
 * and, once managed, serves each realmGet$/realmSet$ call by reading or writing the bound Row.
 * Static helpers move data in and out of that table: from a JSONObject or a JsonReader stream, by
 * copying or updating an unmanaged Mail, by bulk native inserts, and as depth-limited detached
 * copies. MailColumnInfo holds the column keys that all of these share. Every proxy is built while
 * BaseRealm.objectContext holds a realm, row and column info for this thread;
 * realm$injectObjectContext reads that context and the constructor needs it already injected.
 * Multipart, UserMailConversationRelationship, Share and Invite are stored as embedded objects, so
 * each one must have a single parent.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalretia.iris.models.realm.Invite;
import com.jalretia.iris.models.realm.Mail;
import com.jalretia.iris.models.realm.Multipart;
import com.jalretia.iris.models.realm.Share;
import com.jalretia.iris.models.realm.UserMailConversationRelationship;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses Mail, so a managed object can be used wherever a Mail is expected, while every
 * accessor is overridden to go through proxyState and its Row instead of Java fields.
 */
public class com_jalretia_iris_models_realm_MailRealmProxy extends Mail
    implements RealmObjectProxy, com_jalretia_iris_models_realm_MailRealmProxyInterface {

  /**
   * Column keys of the Mail table. They are resolved by property name from the schema, and every
   * accessor and static helper reads them from here rather than looking columns up again.
   */
  static final class MailColumnInfo extends ColumnInfo {
    long uuidColKey;
    long subjectColKey;
    long summaryColKey;
    long temporaryIdColKey;
    long conversationIDColKey;
    long sizeColKey;
    long flagsColKey;
    long dateColKey;
    long folderIDColKey;
    long tagsColKey;
    long origIdColKey;
    long multipartsColKey;
    long relationshipsColKey;
    long sharesColKey;
    long autoSendTimeColKey;
    long inviteColKey;
    long draftStatusColKey;
    long draftExistsInServerColKey;
    long latestLocalUpdateColKey;
    long partColKey;
    long attachedMailsIdsColKey;

    MailColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity of 21 equals the number of addColumnDetails calls below and the property
      // count in createExpectedObjectSchemaInfo; adding a property means raising all three
      // together.
      super(21);
      // "Mail" is the internal table name that getSimpleClassName and ClassNameHelper also return,
      // so the lookup fails if these ever disagree.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Mail");
      // addColumnDetails registers the Java name and the stored name (identical for every property
      // here) and returns the key that the matching field keeps.
      this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
      this.subjectColKey = addColumnDetails("subject", "subject", objectSchemaInfo);
      this.summaryColKey = addColumnDetails("summary", "summary", objectSchemaInfo);
      this.temporaryIdColKey = addColumnDetails("temporaryId", "temporaryId", objectSchemaInfo);
      this.conversationIDColKey = addColumnDetails("conversationID", "conversationID", objectSchemaInfo);
      this.sizeColKey = addColumnDetails("size", "size", objectSchemaInfo);
      this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
      this.dateColKey = addColumnDetails("date", "date", objectSchemaInfo);
      this.folderIDColKey = addColumnDetails("folderID", "folderID", objectSchemaInfo);
      this.tagsColKey = addColumnDetails("tags", "tags", objectSchemaInfo);
      this.origIdColKey = addColumnDetails("origId", "origId", objectSchemaInfo);
      this.multipartsColKey = addColumnDetails("multiparts", "multiparts", objectSchemaInfo);
      this.relationshipsColKey = addColumnDetails("relationships", "relationships", objectSchemaInfo);
      this.sharesColKey = addColumnDetails("shares", "shares", objectSchemaInfo);
      this.autoSendTimeColKey = addColumnDetails("autoSendTime", "autoSendTime", objectSchemaInfo);
      this.inviteColKey = addColumnDetails("invite", "invite", objectSchemaInfo);
      this.draftStatusColKey = addColumnDetails("draftStatus", "draftStatus", objectSchemaInfo);
      this.draftExistsInServerColKey = addColumnDetails("draftExistsInServer", "draftExistsInServer", objectSchemaInfo);
      this.latestLocalUpdateColKey = addColumnDetails("latestLocalUpdate", "latestLocalUpdate", objectSchemaInfo);
      this.partColKey = addColumnDetails("part", "part", objectSchemaInfo);
      this.attachedMailsIdsColKey = addColumnDetails("attachedMailsIds", "attachedMailsIds", objectSchemaInfo);
    }

    /**
     * Copy constructor: the superclass copies its shared details and mutability, then copy(src,
     * this) transfers the 21 Mail-specific keys.
     */
    MailColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Lets the superclass clone this info as a mutable or immutable snapshot without knowing the
     * concrete key fields.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new MailColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final MailColumnInfo src = (MailColumnInfo) rawSrc;
      final MailColumnInfo dst = (MailColumnInfo) rawDst;
      dst.uuidColKey = src.uuidColKey;
      dst.subjectColKey = src.subjectColKey;
      dst.summaryColKey = src.summaryColKey;
      dst.temporaryIdColKey = src.temporaryIdColKey;
      dst.conversationIDColKey = src.conversationIDColKey;
      dst.sizeColKey = src.sizeColKey;
      dst.flagsColKey = src.flagsColKey;
      dst.dateColKey = src.dateColKey;
      dst.folderIDColKey = src.folderIDColKey;
      dst.tagsColKey = src.tagsColKey;
      dst.origIdColKey = src.origIdColKey;
      dst.multipartsColKey = src.multipartsColKey;
      dst.relationshipsColKey = src.relationshipsColKey;
      dst.sharesColKey = src.sharesColKey;
      dst.autoSendTimeColKey = src.autoSendTimeColKey;
      dst.inviteColKey = src.inviteColKey;
      dst.draftStatusColKey = src.draftStatusColKey;
      dst.draftExistsInServerColKey = src.draftExistsInServerColKey;
      dst.latestLocalUpdateColKey = src.latestLocalUpdateColKey;
      dst.partColKey = src.partColKey;
      dst.attachedMailsIdsColKey = src.attachedMailsIdsColKey;
    }
  }

  private static final String NO_ALIAS = "";

  /**
   * Built once when the class loads and handed back on every getExpectedObjectSchemaInfo call, so
   * the expected schema is shared by all callers.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Describes table "Mail" as a top-level (not embedded) class with room for 21 persisted
    // properties and no computed ones; the order of the properties below is the column order of
    // the expected schema.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Mail", false, 21, 0);
    // uuid is flagged as primary key and required; that is why realmSet$uuid refuses changes and
    // every lookup below searches this column with findFirstString.
    builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, true, false, true);
    // subject and summary carry the indexed flag; the remaining scalar properties are plain
    // optional columns, which matches the null handling in their setters.
    builder.addPersistedProperty("", "subject", RealmFieldType.STRING, false, true, false);
    builder.addPersistedProperty("", "summary", RealmFieldType.STRING, false, true, false);
    builder.addPersistedProperty("", "temporaryId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "conversationID", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "size", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "flags", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "date", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "folderID", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "tags", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "origId", RealmFieldType.STRING, false, false, false);
    // The three list properties hold links to rows of the named classes; the copy and insert paths
    // treat their elements as embedded objects owned by this Mail.
    builder.addPersistedLinkProperty("", "multiparts", RealmFieldType.LIST, "Multipart");
    builder.addPersistedLinkProperty("", "relationships", RealmFieldType.LIST, "UserMailConversationRelationship");
    builder.addPersistedLinkProperty("", "shares", RealmFieldType.LIST, "Share");
    builder.addPersistedProperty("", "autoSendTime", RealmFieldType.INTEGER, false, false, false);
    // A single object link; the setters and copy paths always build the Invite as an embedded
    // child under the "invite" property.
    builder.addPersistedLinkProperty("", "invite", RealmFieldType.OBJECT, "Invite");
    builder.addPersistedProperty("", "draftStatus", RealmFieldType.INTEGER, false, false, false);
    // The only required scalar besides uuid: it is backed by a primitive boolean, and both JSON
    // parsers throw on a null value for it.
    builder.addPersistedProperty("", "draftExistsInServer", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "latestLocalUpdate", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "part", RealmFieldType.STRING, false, false, false);
    // A list of plain strings rather than links; the false flag lets it hold null elements, which
    // the setters and insert paths write with addNull.
    builder.addPersistedValueListProperty("", "attachedMailsIds", RealmFieldType.STRING_LIST, false);
    return builder.build();
  }

  /**
   * Gives callers the schema that the table is expected to match; it is the same instance on every
   * call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves fresh column keys against a concrete schema; the result becomes the columnInfo read
   * by realm$injectObjectContext.
   */
  public static MailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new MailColumnInfo(schemaInfo);
  }

  /**
   * Set only in realm$injectObjectContext from the thread's object context; every accessor
   * dereferences it without a null check.
   */
  private MailColumnInfo columnInfo;

  /**
   * Ties this proxy to its Realm and Row. It stays null until injection, and while it reports
   * "under construction" the setters follow their special construction rules.
   */
  private ProxyState<Mail> proxyState;

  /**
   * Lazily built wrapper over the native list; once created the same RealmList is returned on
   * every later call.
   */
  private RealmList<Multipart> multipartsRealmList;

  private RealmList<UserMailConversationRelationship> relationshipsRealmList;

  private RealmList<Share> sharesRealmList;

  /**
   * Cached wrapper for the string value list, built on the first realmGet$attachedMailsIds call
   * just like the linked-object lists.
   */
  private RealmList<String> attachedMailsIdsRealmList;

  /**
   * Dereferences proxyState, so injection must already have filled it from a prepared object
   * context; afterwards setters stop treating writes as construction-time defaults.
   */
  com_jalretia_iris_models_realm_MailRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Injection runs at most once: a second call keeps the existing state instead of rebinding the
    // proxy to whatever context is current.
    if (this.proxyState != null) {
      return;
    }

    // The thread-local context must have been set by the creating code (newProxyInstance,
    // copyOrUpdate, createOrUpdateUsingJsonObject); each of them clears it again once the proxy
    // exists.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (MailColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<Mail>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // These two flags govern setter calls made while the object is still under construction: with
    // defaults disallowed they are ignored, and names in the exclude list are skipped by the list
    // and link setters.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$uuid() {
    // Every accessor first asks the Realm to confirm it is still usable from this call, so a read
    // on an unusable instance throws instead of touching the native row.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
  }

  @Override
  public void realmSet$uuid(String value) {
    // While the object is being built the primary key has already been set by whoever created the
    // row, so the assignment is silently ignored; any later call checks validity and then always
    // throws.
    if (proxyState.isUnderConstruction()) {
      return;
    } else {
      proxyState.getRealm$realm().checkIfValid();
      throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$subject() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subjectColKey);
  }

  @Override
  public void realmSet$subject(String value) {
    if (proxyState.isUnderConstruction()) {
      // A construction-time assignment is dropped when the context disallows default values,
      // leaving the column as the creator wrote it.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        // During construction the write goes through the table with the object key and true as the
        // last argument, the form the library uses for default values; the normal path below uses
        // Row setters instead.
        row.getTable().setNull(columnInfo.subjectColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.subjectColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    // After construction: validate the Realm, then store null through setNull or the string
    // through setString; no other conversion takes place.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.subjectColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.subjectColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$summary() {
    proxyState.getRealm$realm().checkIfValid();
    // Same pattern as subject: a nullable string read straight from the row, returning null for an
    // empty cell.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.summaryColKey);
  }

  @Override
  public void realmSet$summary(String value) {
    // Identical rules to realmSet$subject for the summary column: ignored during construction
    // unless defaults are accepted, and null maps to setNull.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.summaryColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.summaryColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.summaryColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.summaryColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$temporaryId() {
    proxyState.getRealm$realm().checkIfValid();
    // The string column is read unchanged; callers get null when the cell holds null.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.temporaryIdColKey);
  }

  @Override
  public void realmSet$temporaryId(String value) {
    // Same construction and normal-path rules as the other optional string setters, applied to
    // temporaryId.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.temporaryIdColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.temporaryIdColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.temporaryIdColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.temporaryIdColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$conversationID() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read for conversationID; no parsing or trimming happens here.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.conversationIDColKey);
  }

  @Override
  public void realmSet$conversationID(String value) {
    // conversationID follows the optional-string setter pattern: a default-flagged write during
    // construction, a Row write afterwards.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.conversationIDColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.conversationIDColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.conversationIDColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.conversationIDColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public Long realmGet$size() {
    proxyState.getRealm$realm().checkIfValid();
    // Checked before getLong so that a stored null comes back as a null Long and is never confused
    // with a real number.
    if (proxyState.getRow$realm().isNull(columnInfo.sizeColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.sizeColKey);
  }

  /**
   * Boxed Long parameter: null clears the cell, otherwise the value is unboxed into setLong on
   * either path.
   */
  @Override
  public void realmSet$size(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sizeColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.sizeColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sizeColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.sizeColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$flags() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read for flags; the stored text is returned as is.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.flagsColKey);
  }

  @Override
  public void realmSet$flags(String value) {
    // flags uses the same optional-string setter pattern as subject.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.flagsColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.flagsColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.flagsColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.flagsColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public Long realmGet$date() {
    proxyState.getRealm$realm().checkIfValid();
    // Same null-first check as size, so an empty date cell reads as null rather than a number.
    if (proxyState.getRow$realm().isNull(columnInfo.dateColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.dateColKey);
  }

  @Override
  public void realmSet$date(Long value) {
    // date follows the Long setter rules: null becomes setNull, any other value is written with
    // setLong.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.dateColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.dateColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.dateColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.dateColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$folderID() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read for folderID.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.folderIDColKey);
  }

  @Override
  public void realmSet$folderID(String value) {
    // folderID uses the optional-string setter pattern; during construction the write is flagged
    // as a default value.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.folderIDColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.folderIDColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.folderIDColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.folderIDColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$tags() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read for tags; the text is returned exactly as stored.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tagsColKey);
  }

  @Override
  public void realmSet$tags(String value) {
    // tags follows the same setter rules as the other optional strings.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tagsColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.tagsColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tagsColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.tagsColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$origId() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read for origId.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.origIdColKey);
  }

  @Override
  public void realmSet$origId(String value) {
    // origId uses the optional-string setter pattern: ignored during construction unless defaults
    // are accepted, null mapped to setNull.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.origIdColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.origIdColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.origIdColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.origIdColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public RealmList<Multipart> realmGet$multiparts() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (multipartsRealmList != null) {
      return multipartsRealmList;
    } else {
      // The first call wraps the native link list in a RealmList and caches it, so later calls and
      // callers share one live view of the column.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.multipartsColKey);
      multipartsRealmList = new RealmList<Multipart>(Multipart.class, osList, proxyState.getRealm$realm());
      return multipartsRealmList;
    }
  }

  @Override
  public void realmSet$multiparts(RealmList<Multipart> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // A field already listed as excluded by the creator is left untouched, so a
      // construction-time default cannot overwrite it.
      if (proxyState.getExcludeFields$realm().contains("multiparts")) {
        return;
      }
      // An unmanaged list is rebuilt before being linked: managed elements and nulls are kept as
      // they are, unmanaged elements are first copied into the Realm, because only managed rows
      // have keys that can be stored.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Multipart> original = value;
        value = new RealmList<Multipart>();
        for (Multipart item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.multipartsColKey);
    int objects = (value == null) ? 0 : value.size();
    // When the new list has as many elements as the stored one, each slot is overwritten in place;
    // otherwise the stored list is emptied and refilled. Example: 3 stored and 3 given gives three
    // setRow calls; 3 stored and 2 given gives removeAll and then two addRow calls.
    if (value != null && value.size() == osList.size()) {
      // Equal lengths: overwrite each element in place
      for (int i = 0; i < objects; i++) {
        Multipart linkedObject = value.get(i);
        // The element is validated before its row is read, because the cast to RealmObjectProxy
        // and the key lookup need a valid managed object.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      osList.removeAll();
      // A null argument ends up as an empty stored list, since removeAll has already run.
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        Multipart linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public RealmList<UserMailConversationRelationship> realmGet$relationships() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (relationshipsRealmList != null) {
      return relationshipsRealmList;
    } else {
      // Same lazy, cached wrapper as multiparts, over the relationships link list.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.relationshipsColKey);
      relationshipsRealmList = new RealmList<UserMailConversationRelationship>(UserMailConversationRelationship.class, osList, proxyState.getRealm$realm());
      return relationshipsRealmList;
    }
  }

  /**
   * Same flow as realmSet$multiparts: unmanaged elements are copied in during construction, equal
   * sizes are overwritten in place, and anything else is cleared and refilled.
   */
  @Override
  public void realmSet$relationships(RealmList<UserMailConversationRelationship> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("relationships")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<UserMailConversationRelationship> original = value;
        value = new RealmList<UserMailConversationRelationship>();
        for (UserMailConversationRelationship item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.relationshipsColKey);
    int objects = (value == null) ? 0 : value.size();
    // Equal length, e.g. 2 stored and 2 given, keeps the list and rewrites both slots; a null
    // value takes the else branch and leaves the list empty.
    if (value != null && value.size() == osList.size()) {
      // Equal lengths: overwrite each element in place
      for (int i = 0; i < objects; i++) {
        UserMailConversationRelationship linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      osList.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        UserMailConversationRelationship linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public RealmList<Share> realmGet$shares() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (sharesRealmList != null) {
      return sharesRealmList;
    } else {
      // Same lazy, cached wrapper as multiparts, over the shares link list.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sharesColKey);
      sharesRealmList = new RealmList<Share>(Share.class, osList, proxyState.getRealm$realm());
      return sharesRealmList;
    }
  }

  /**
   * shares follows the realmSet$multiparts rules, including skipping the field when it is in the
   * exclude list.
   */
  @Override
  public void realmSet$shares(RealmList<Share> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("shares")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Share> original = value;
        value = new RealmList<Share>();
        for (Share item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sharesColKey);
    int objects = (value == null) ? 0 : value.size();
    // Same size-based choice as the other link lists: overwrite in place when the lengths match,
    // otherwise clear and append every element in order.
    if (value != null && value.size() == osList.size()) {
      // Equal lengths: overwrite each element in place
      for (int i = 0; i < objects; i++) {
        Share linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      osList.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        Share linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public Long realmGet$autoSendTime() {
    proxyState.getRealm$realm().checkIfValid();
    // Same null-first check as the other Long columns, so an empty autoSendTime reads as null.
    if (proxyState.getRow$realm().isNull(columnInfo.autoSendTimeColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.autoSendTimeColKey);
  }

  /**
   * autoSendTime follows the Long setter rules on both the construction and the normal path.
   */
  @Override
  public void realmSet$autoSendTime(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.autoSendTimeColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.autoSendTimeColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.autoSendTimeColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.autoSendTimeColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public Invite realmGet$invite() {
    proxyState.getRealm$realm().checkIfValid();
    // A null link gives null; otherwise the linked Invite row is fetched by its key as a fresh
    // managed object, with defaults disallowed and no excluded fields.
    if (proxyState.getRow$realm().isNullLink(columnInfo.inviteColKey)) {
      return null;
    }
    return proxyState.getRealm$realm().get(Invite.class, proxyState.getRow$realm().getLink(columnInfo.inviteColKey), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$invite(Invite value) {
    // Cast to Realm up front because embedded objects are created through
    // Realm.createEmbeddedObject in both branches below.
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("invite")) {
        return;
      }
      // During construction an unmanaged Invite is not linked directly: a new embedded Invite is
      // created under this object's "invite" property, the values are copied into it, and that
      // managed child replaces the argument.
      if (value != null && !RealmObject.isManaged(value)) {
        Invite backlink = realm.createEmbeddedObject(Invite.class, this, "invite");
        com_jalretia_iris_models_realm_InviteRealmProxy.updateEmbeddedObject(realm, value, backlink, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
        value = backlink;
      }

      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.inviteColKey);
        return;
      }
      proxyState.checkValidObject(value);
      // Stores the child's row key in the link column with the default-value flag, the same
      // construction-time convention the scalar setters use.
      row.getTable().setLink(columnInfo.inviteColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Outside construction, null clears the link and returns early; an embedded object is created
    // only for a non-null value.
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.inviteColKey);
      return;
    }
    // Only a managed argument is validated here; an unmanaged one is accepted because only its
    // values are read.
    if (RealmObject.isManaged(value)) {
      proxyState.checkValidObject(value);
    }
    // Every non-null assignment creates a new embedded Invite under this parent and copies the
    // argument's values into it; the object passed in is never linked itself.
    Invite embeddedObject = realm.createEmbeddedObject(Invite.class, this, "invite");
    com_jalretia_iris_models_realm_InviteRealmProxy.updateEmbeddedObject(realm, value, embeddedObject,  new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
  }

  @SuppressWarnings("cast")
  @Override
  public Integer realmGet$draftStatus() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.draftStatusColKey)) {
      return null;
    }
    // The column is a 64-bit integer narrowed to int by a cast, so a stored 4294967301 (2^32 + 5)
    // would read back as 5.
    return (int) proxyState.getRow$realm().getLong(columnInfo.draftStatusColKey);
  }

  @Override
  public void realmSet$draftStatus(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.draftStatusColKey, row.getObjectKey(), true);
      } else {
        // The Integer is widened with longValue() before storing, so every int value fits the
        // 64-bit column.
        row.getTable().setLong(columnInfo.draftStatusColKey, row.getObjectKey(), value.longValue(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.draftStatusColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.draftStatusColKey, value.longValue());
    }
  }

  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$draftExistsInServer() {
    proxyState.getRealm$realm().checkIfValid();
    // No null check, because the column is required and the getter returns a primitive boolean.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.draftExistsInServerColKey);
  }

  @Override
  public void realmSet$draftExistsInServer(boolean value) {
    // The boolean setter has no null branch; during construction it is still written with the
    // default-value flag unless defaults are disallowed.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.draftExistsInServerColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.draftExistsInServerColKey, value);
  }

  @SuppressWarnings("cast")
  @Override
  public Long realmGet$latestLocalUpdate() {
    proxyState.getRealm$realm().checkIfValid();
    // Same null-first check as size, so an empty latestLocalUpdate reads as null.
    if (proxyState.getRow$realm().isNull(columnInfo.latestLocalUpdateColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.latestLocalUpdateColKey);
  }

  /**
   * latestLocalUpdate follows the Long setter rules: null goes to setNull, any other value to
   * setLong.
   */
  @Override
  public void realmSet$latestLocalUpdate(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.latestLocalUpdateColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.latestLocalUpdateColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.latestLocalUpdateColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.latestLocalUpdateColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$part() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read for part.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.partColKey);
  }

  @Override
  public void realmSet$part(String value) {
    // part follows the optional-string setter pattern shared by subject and the others.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.partColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.partColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.partColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.partColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public RealmList<String> realmGet$attachedMailsIds() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (attachedMailsIdsRealmList != null) {
      return attachedMailsIdsRealmList;
    } else {
      // Strings are stored in a value list, so the native list is fetched by type rather than as a
      // link list, then cached like the object lists.
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.attachedMailsIdsColKey, RealmFieldType.STRING_LIST);
      attachedMailsIdsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
      return attachedMailsIdsRealmList;
    }
  }

  @Override
  public void realmSet$attachedMailsIds(RealmList<String> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // During construction this setter checks only the default flag and the exclude list; it
      // never copies elements into the Realm, since strings are plain values.
      if (proxyState.getExcludeFields$realm().contains("attachedMailsIds")) {
        return;
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.attachedMailsIdsColKey, RealmFieldType.STRING_LIST);
    // Unlike the link-list setters there is no in-place path: the stored list is always emptied
    // first, then each element is appended in order, with null elements written through addNull.
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (java.lang.String item: value) {
      if (item == null) {
        osList.addNull();
      } else {
        osList.addString(item);
      }
    }
  }

  @SuppressWarnings("unused")
  public static String getSimpleClassName() {
    // Returns the internal table name, the same "Mail" used by the schema lookups and
    // ClassNameHelper.
    return "Mail";
  }

  public static final class ClassNameHelper {
    /**
     * Constant form of the table name for code that needs it at compile time; it must equal the
     * name used in createExpectedObjectSchemaInfo.
     */
    public static final String INTERNAL_CLASS_NAME = "Mail";
  }

  /**
   * Imports one JSON object. In update mode an existing row with the same uuid is reused;
   * otherwise a new row is created keyed by uuid. After that, only keys present in the JSON are
   * applied, and a JSON null sets the field to null. A missing uuid key throws
   * IllegalArgumentException unless an existing row was found first.
   */
  @SuppressWarnings("cast")
  public static Mail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Sized for the five link and list fields that can be added below; the list is passed to row
    // creation so construction-time setters skip those fields, and the JSON values are applied to
    // them later.
    final List<String> excludeFields = new ArrayList<String>(5);
    com_jalretia_iris_models_realm_MailRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(Mail.class);
      MailColumnInfo columnInfo = (MailColumnInfo) realm.getSchema().getColumnInfo(Mail.class);
      long pkColumnKey = columnInfo.uuidColKey;
      long rowIndex = Table.NO_MATCH;
      // A JSON null uuid skips the lookup, rowIndex stays NO_MATCH, and control falls through to
      // creating a new object.
      if (!json.isNull("uuid")) {
        rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is cleared in finally, so a failing constructor cannot leave a stale row
        // bound to this thread for the next proxy.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Mail.class), false, Collections.<String> emptyList());
          obj = new com_jalretia_iris_models_realm_MailRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      if (json.has("multiparts")) {
        excludeFields.add("multiparts");
      }
      if (json.has("relationships")) {
        excludeFields.add("relationships");
      }
      if (json.has("shares")) {
        excludeFields.add("shares");
      }
      if (json.has("invite")) {
        excludeFields.add("invite");
      }
      if (json.has("attachedMailsIds")) {
        excludeFields.add("attachedMailsIds");
      }
      // Presence of the key is required even when its value is null; a JSON null is passed on as a
      // null primary key, otherwise the string value becomes the new row's uuid.
      if (json.has("uuid")) {
        if (json.isNull("uuid")) {
          obj = (com_jalretia_iris_models_realm_MailRealmProxy) realm.createObjectInternal(Mail.class, null, true, excludeFields);
        } else {
          obj = (com_jalretia_iris_models_realm_MailRealmProxy) realm.createObjectInternal(Mail.class, json.getString("uuid"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
      }
    }
    // From here on the object is managed, so each realmSet$ call below writes straight to the row;
    // an absent key leaves the existing or default value in place.
    final com_jalretia_iris_models_realm_MailRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_MailRealmProxyInterface) obj;
    if (json.has("subject")) {
      if (json.isNull("subject")) {
        objProxy.realmSet$subject(null);
      } else {
        objProxy.realmSet$subject((String) json.getString("subject"));
      }
    }
    if (json.has("summary")) {
      if (json.isNull("summary")) {
        objProxy.realmSet$summary(null);
      } else {
        objProxy.realmSet$summary((String) json.getString("summary"));
      }
    }
    if (json.has("temporaryId")) {
      if (json.isNull("temporaryId")) {
        objProxy.realmSet$temporaryId(null);
      } else {
        objProxy.realmSet$temporaryId((String) json.getString("temporaryId"));
      }
    }
    if (json.has("conversationID")) {
      if (json.isNull("conversationID")) {
        objProxy.realmSet$conversationID(null);
      } else {
        objProxy.realmSet$conversationID((String) json.getString("conversationID"));
      }
    }
    if (json.has("size")) {
      if (json.isNull("size")) {
        objProxy.realmSet$size(null);
      } else {
        // Read with getLong and boxed for the Long setter; date, autoSendTime and
        // latestLocalUpdate follow the same route below.
        objProxy.realmSet$size((long) json.getLong("size"));
      }
    }
    if (json.has("flags")) {
      if (json.isNull("flags")) {
        objProxy.realmSet$flags(null);
      } else {
        objProxy.realmSet$flags((String) json.getString("flags"));
      }
    }
    if (json.has("date")) {
      if (json.isNull("date")) {
        objProxy.realmSet$date(null);
      } else {
        objProxy.realmSet$date((long) json.getLong("date"));
      }
    }
    if (json.has("folderID")) {
      if (json.isNull("folderID")) {
        objProxy.realmSet$folderID(null);
      } else {
        objProxy.realmSet$folderID((String) json.getString("folderID"));
      }
    }
    if (json.has("tags")) {
      if (json.isNull("tags")) {
        objProxy.realmSet$tags(null);
      } else {
        objProxy.realmSet$tags((String) json.getString("tags"));
      }
    }
    if (json.has("origId")) {
      if (json.isNull("origId")) {
        objProxy.realmSet$origId(null);
      } else {
        objProxy.realmSet$origId((String) json.getString("origId"));
      }
    }
    if (json.has("multiparts")) {
      if (json.isNull("multiparts")) {
        objProxy.realmSet$multiparts(null);
      } else {
        // The stored list is emptied first. Each JSON element is then handed to the element type's
        // helper together with this parent and the property name, and that helper builds the
        // embedded child; this method never appends to the list itself.
        objProxy.realmGet$multiparts().clear();
        JSONArray array = json.getJSONArray("multiparts");
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          com_jalretia_iris_models_realm_MultipartRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, (RealmModel) objProxy, "multiparts", item, update);
        }
      }
    }
    if (json.has("relationships")) {
      if (json.isNull("relationships")) {
        objProxy.realmSet$relationships(null);
      } else {
        // Same replace-everything handling as multiparts: clear the list, then build one embedded
        // relationship per array element in array order.
        objProxy.realmGet$relationships().clear();
        JSONArray array = json.getJSONArray("relationships");
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, (RealmModel) objProxy, "relationships", item, update);
        }
      }
    }
    if (json.has("shares")) {
      if (json.isNull("shares")) {
        objProxy.realmSet$shares(null);
      } else {
        // Same replace-everything handling for shares; a JSON null instead runs
        // realmSet$shares(null), which also leaves the list empty.
        objProxy.realmGet$shares().clear();
        JSONArray array = json.getJSONArray("shares");
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          com_jalretia_iris_models_realm_ShareRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, (RealmModel) objProxy, "shares", item, update);
        }
      }
    }
    if (json.has("autoSendTime")) {
      if (json.isNull("autoSendTime")) {
        objProxy.realmSet$autoSendTime(null);
      } else {
        objProxy.realmSet$autoSendTime((long) json.getLong("autoSendTime"));
      }
    }
    if (json.has("invite")) {
      if (json.isNull("invite")) {
        objProxy.realmSet$invite(null);
      } else {
        // A non-null invite is passed to the Invite helper with this parent and the property name,
        // so it is created as an embedded child rather than set through realmSet$invite.
        com_jalretia_iris_models_realm_InviteRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, (RealmModel) objProxy, "invite", json.getJSONObject("invite"), update);
      }
    }
    if (json.has("draftStatus")) {
      if (json.isNull("draftStatus")) {
        objProxy.realmSet$draftStatus(null);
      } else {
        // Read with getInt, so the value is parsed at int width before the setter widens it for
        // storage.
        objProxy.realmSet$draftStatus((int) json.getInt("draftStatus"));
      }
    }
    if (json.has("draftExistsInServer")) {
      if (json.isNull("draftExistsInServer")) {
        // The required boolean rejects an explicit JSON null with IllegalArgumentException; if the
        // key is absent the current value stays.
        throw new IllegalArgumentException("Trying to set non-nullable field 'draftExistsInServer' to null.");
      } else {
        objProxy.realmSet$draftExistsInServer((boolean) json.getBoolean("draftExistsInServer"));
      }
    }
    if (json.has("latestLocalUpdate")) {
      if (json.isNull("latestLocalUpdate")) {
        objProxy.realmSet$latestLocalUpdate(null);
      } else {
        objProxy.realmSet$latestLocalUpdate((long) json.getLong("latestLocalUpdate"));
      }
    }
    if (json.has("part")) {
      if (json.isNull("part")) {
        objProxy.realmSet$part(null);
      } else {
        objProxy.realmSet$part((String) json.getString("part"));
      }
    }
    // Called whether or not the key is present; the helper receives the key name and decides from
    // the JSON what to do with the string list.
    ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$attachedMailsIds(), json, "attachedMailsIds", update);
    return obj;
  }

  @SuppressWarnings("cast")
  public static Mail createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
    Mail obj = new Mail();
    final com_jalretia_iris_models_realm_MailRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_MailRealmProxyInterface) obj;
    reader.beginObject();
    // Records that the uuid key appeared at all, even with a null value; it is checked only after
    // endObject, so the whole object is consumed before the error.
    boolean hasUuid = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("uuid")) {
        // Each branch peeks first: a null token is consumed with skipValue and passed on as null,
        // any other token is read at the setter's type.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uuid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uuid(null);
        }
        hasUuid = true;
      } else if (name.equals("subject")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$subject((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$subject(null);
        }
      } else if (name.equals("summary")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$summary((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$summary(null);
        }
      } else if (name.equals("temporaryId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$temporaryId((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$temporaryId(null);
        }
      } else if (name.equals("conversationID")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$conversationID((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$conversationID(null);
        }
      } else if (name.equals("size")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextLong reads the number at 64-bit width; date, autoSendTime and latestLocalUpdate
          // use the same call.
          objProxy.realmSet$size((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$size(null);
        }
      } else if (name.equals("flags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$flags((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$flags(null);
        }
      } else if (name.equals("date")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$date((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$date(null);
        }
      } else if (name.equals("folderID")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$folderID((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$folderID(null);
        }
      } else if (name.equals("tags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$tags((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$tags(null);
        }
      } else if (name.equals("origId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$origId((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$origId(null);
        }
      } else if (name.equals("multiparts")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$multiparts(null);
        } else {
          // A fresh unmanaged list is installed first; each array element is parsed by the element
          // type's stream reader and appended, so the list keeps the array order.
          objProxy.realmSet$multiparts(new RealmList<Multipart>());
          reader.beginArray();
          while (reader.hasNext()) {
            Multipart item = com_jalretia_iris_models_realm_MultipartRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$multiparts().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("relationships")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$relationships(null);
        } else {
          // Same array handling as multiparts, for relationships.
          objProxy.realmSet$relationships(new RealmList<UserMailConversationRelationship>());
          reader.beginArray();
          while (reader.hasNext()) {
            UserMailConversationRelationship item = com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$relationships().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("shares")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$shares(null);
        } else {
          // Same array handling as multiparts, for shares.
          objProxy.realmSet$shares(new RealmList<Share>());
          reader.beginArray();
          while (reader.hasNext()) {
            Share item = com_jalretia_iris_models_realm_ShareRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$shares().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("autoSendTime")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$autoSendTime((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$autoSendTime(null);
        }
      } else if (name.equals("invite")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$invite(null);
        } else {
          // The nested object is parsed by the Invite stream reader and stored on the unmanaged
          // Mail; it becomes an embedded row only when the whole Mail is copied in at the end.
          Invite invite = com_jalretia_iris_models_realm_InviteRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$invite(invite);
        }
      } else if (name.equals("draftStatus")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextInt parses the number at int width before it is boxed for the Integer setter.
          objProxy.realmSet$draftStatus((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$draftStatus(null);
        }
      } else if (name.equals("draftExistsInServer")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$draftExistsInServer((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          // The null token is consumed before throwing, the same order the other null branches
          // follow.
          throw new IllegalArgumentException("Trying to set non-nullable field 'draftExistsInServer' to null.");
        }
      } else if (name.equals("latestLocalUpdate")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$latestLocalUpdate((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$latestLocalUpdate(null);
        }
      } else if (name.equals("part")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$part((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$part(null);
        }
      } else if (name.equals("attachedMailsIds")) {
        // The string array, or a null, is parsed by ProxyUtils into a RealmList that replaces the
        // unmanaged object's list.
        objProxy.realmSet$attachedMailsIds(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
      } else {
        // Unknown keys are skipped value and all, so extra JSON properties never fail the parse.
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!hasUuid) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
    }
    // The unmanaged Mail, with its nested lists and invite, is copied into the Realm; a uuid that
    // already exists updates that row.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Wraps an existing row in a proxy: the thread context is set, the constructor reads it during
   * injection, and the context is cleared so later constructions start empty.
   */
  static com_jalretia_iris_models_realm_MailRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(Mail.class), false, Collections.<String>emptyList());
    com_jalretia_iris_models_realm_MailRealmProxy obj = new com_jalretia_iris_models_realm_MailRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed Mail for the given one. It reuses the object itself when it is already live
   * in this Realm file, reuses a copy recorded in cache, updates the row with the same uuid when
   * update is true and one exists, and otherwise makes a new copy.
   */
  public static Mail copyOrUpdate(Realm realm, MailColumnInfo columnInfo, Mail object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // Frozen objects and objects with no Realm skip this block and are always copied, even when
      // they come from the same file.
      if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // A live object owned by another thread's Realm instance is rejected outright rather than
        // read across threads.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A live object already in this same file needs no copying and is returned unchanged.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to its managed result during one copy operation, so an
    // object met twice yields one target.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Mail) cachedRealmObject;
    }
    Mail realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(Mail.class);
      long pkColumnKey = columnInfo.uuidColKey;
      // The lookup uses the source's uuid; NO_MATCH turns update off, so the object is created
      // with copy instead.
      long rowIndex = table.findFirstString(pkColumnKey, ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$uuid());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new com_jalretia_iris_models_realm_MailRealmProxy();
          // The match is cached before update runs, so references back to this Mail found during
          // the update resolve to the same row.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from an unmanaged Mail. Scalar columns and the string list go through an
   * OsObjectBuilder in one step, then the embedded lists and the invite are rebuilt as new child
   * rows. Each embedded source object may appear only once per operation.
   */
  public static Mail copy(Realm realm, MailColumnInfo columnInfo, Mail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Mail) cachedRealmObject;
    }

    com_jalretia_iris_models_realm_MailRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_MailRealmProxyInterface) newObject;
    Table table = realm.getTable(Mail.class);
    // The import flags passed in are applied by the builder when it writes the collected values.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
    builder.addString(columnInfo.subjectColKey, realmObjectSource.realmGet$subject());
    builder.addString(columnInfo.summaryColKey, realmObjectSource.realmGet$summary());
    builder.addString(columnInfo.temporaryIdColKey, realmObjectSource.realmGet$temporaryId());
    builder.addString(columnInfo.conversationIDColKey, realmObjectSource.realmGet$conversationID());
    builder.addInteger(columnInfo.sizeColKey, realmObjectSource.realmGet$size());
    builder.addString(columnInfo.flagsColKey, realmObjectSource.realmGet$flags());
    builder.addInteger(columnInfo.dateColKey, realmObjectSource.realmGet$date());
    builder.addString(columnInfo.folderIDColKey, realmObjectSource.realmGet$folderID());
    builder.addString(columnInfo.tagsColKey, realmObjectSource.realmGet$tags());
    builder.addString(columnInfo.origIdColKey, realmObjectSource.realmGet$origId());
    builder.addInteger(columnInfo.autoSendTimeColKey, realmObjectSource.realmGet$autoSendTime());
    builder.addInteger(columnInfo.draftStatusColKey, realmObjectSource.realmGet$draftStatus());
    builder.addBoolean(columnInfo.draftExistsInServerColKey, realmObjectSource.realmGet$draftExistsInServer());
    builder.addInteger(columnInfo.latestLocalUpdateColKey, realmObjectSource.realmGet$latestLocalUpdate());
    builder.addString(columnInfo.partColKey, realmObjectSource.realmGet$part());
    builder.addStringList(columnInfo.attachedMailsIdsColKey, realmObjectSource.realmGet$attachedMailsIds());

    // Create the underlying object and cache it before setting any object/objectlist references
    com_jalretia_iris_models_realm_MailRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Cached right away, so a child that points back to this source object while being filled
    // resolves to this copy and is not copied again.
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<Multipart> multipartsList = realmObjectSource.realmGet$multiparts();
    if (multipartsList != null) {
      RealmList<Multipart> multipartsRealmList = realmObjectCopy.realmGet$multiparts();
      // The new row's list is cleared before filling, so it holds exactly the source elements, in
      // source order.
      multipartsRealmList.clear();
      for (int i = 0; i < multipartsList.size(); i++) {
        Multipart multipartsItem = multipartsList.get(i);
        Multipart cachemultiparts = (Multipart) cache.get(multipartsItem);
        if (cachemultiparts != null) {
          // A source element already in the cache was copied under another parent during this
          // operation, e.g. the same Multipart appearing twice; embedded objects allow only one
          // parent, so the copy stops here.
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachemultiparts.toString()");
        }
        // A new embedded row is appended to the list and its key is wrapped in a proxy; the source
        // element's values are then copied into it with a fresh empty cache and no flags.
        long _key = multipartsRealmList.getOsList().createAndAddEmbeddedObject();
        com_jalretia_iris_models_realm_MultipartRealmProxy realmObjectCopy_multiparts = com_jalretia_iris_models_realm_MultipartRealmProxy.newProxyInstance(realm, realm.getTable(Multipart.class).getUncheckedRow(_key));
        cache.put(multipartsItem, (RealmObjectProxy) realmObjectCopy_multiparts);
        com_jalretia_iris_models_realm_MultipartRealmProxy.updateEmbeddedObject(realm, multipartsItem, realmObjectCopy_multiparts,  new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
      }
    }

    RealmList<UserMailConversationRelationship> relationshipsList = realmObjectSource.realmGet$relationships();
    if (relationshipsList != null) {
      RealmList<UserMailConversationRelationship> relationshipsRealmList = realmObjectCopy.realmGet$relationships();
      relationshipsRealmList.clear();
      for (int i = 0; i < relationshipsList.size(); i++) {
        UserMailConversationRelationship relationshipsItem = relationshipsList.get(i);
        UserMailConversationRelationship cacherelationships = (UserMailConversationRelationship) cache.get(relationshipsItem);
        if (cacherelationships != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacherelationships.toString()");
        }
        // Same per-element steps for relationships: duplicate check, append a new embedded row,
        // cache it, copy values into it.
        long _key = relationshipsRealmList.getOsList().createAndAddEmbeddedObject();
        com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy realmObjectCopy_relationships = com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.newProxyInstance(realm, realm.getTable(UserMailConversationRelationship.class).getUncheckedRow(_key));
        cache.put(relationshipsItem, (RealmObjectProxy) realmObjectCopy_relationships);
        com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.updateEmbeddedObject(realm, relationshipsItem, realmObjectCopy_relationships,  new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
      }
    }

    RealmList<Share> sharesList = realmObjectSource.realmGet$shares();
    if (sharesList != null) {
      RealmList<Share> sharesRealmList = realmObjectCopy.realmGet$shares();
      sharesRealmList.clear();
      for (int i = 0; i < sharesList.size(); i++) {
        Share sharesItem = sharesList.get(i);
        Share cacheshares = (Share) cache.get(sharesItem);
        if (cacheshares != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheshares.toString()");
        }
        // Same per-element steps for shares.
        long _key = sharesRealmList.getOsList().createAndAddEmbeddedObject();
        com_jalretia_iris_models_realm_ShareRealmProxy realmObjectCopy_shares = com_jalretia_iris_models_realm_ShareRealmProxy.newProxyInstance(realm, realm.getTable(Share.class).getUncheckedRow(_key));
        cache.put(sharesItem, (RealmObjectProxy) realmObjectCopy_shares);
        com_jalretia_iris_models_realm_ShareRealmProxy.updateEmbeddedObject(realm, sharesItem, realmObjectCopy_shares,  new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
      }
    }

    Invite inviteObj = realmObjectSource.realmGet$invite();
    if (inviteObj == null) {
      // With no source invite the copy's link is cleared through the normal setter path, which
      // validates the Realm first.
      realmObjectCopy.realmSet$invite(null);
    } else {
      Invite cacheinvite = (Invite) cache.get(inviteObj);
      if (cacheinvite != null) {
        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheinvite.toString()");
      }
      // The invite child is created directly on the copy's row, and unlike the list elements it is
      // filled with the shared cache and the caller's flags.
      long _key = realmObjectCopy.realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.inviteColKey, RealmFieldType.OBJECT);
      com_jalretia_iris_models_realm_InviteRealmProxy realmObjectCopy_invite = com_jalretia_iris_models_realm_InviteRealmProxy.newProxyInstance(realm, realm.getTable(Invite.class).getUncheckedRow(_key));
      cache.put(inviteObj, (RealmObjectProxy) realmObjectCopy_invite);
      com_jalretia_iris_models_realm_InviteRealmProxy.updateEmbeddedObject(realm, inviteObj, realmObjectCopy_invite, cache, flags);
    }

    return realmObjectCopy;
  }

  /**
   * Writes one unmanaged Mail straight through native table calls, without building proxies. A
   * live object already in this file just returns its row key. An existing uuid makes
   * throwDuplicatePrimaryKeyException throw, and only non-null fields are written, so nulls leave
   * the new row's defaults. Returns the new row key.
   */
  public static long insert(Realm realm, Mail object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(Mail.class);
    // The native table pointer lets the static Table.native* setters write by column and row key
    // without Row objects.
    long tableNativePtr = table.getNativePtr();
    MailColumnInfo columnInfo = (MailColumnInfo) realm.getSchema().getColumnInfo(Mail.class);
    long pkColumnKey = columnInfo.uuidColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$uuid();
    // A null uuid skips the search and goes straight to creating a row with a null primary key.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row key is cached before the children are written, so embedded children see this Mail as
    // already handled.
    cache.put(object, rowIndex);
    String realmGet$subject = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$subject();
    if (realmGet$subject != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subjectColKey, rowIndex, realmGet$subject, false);
    }
    String realmGet$summary = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$summary();
    if (realmGet$summary != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
    }
    String realmGet$temporaryId = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$temporaryId();
    if (realmGet$temporaryId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.temporaryIdColKey, rowIndex, realmGet$temporaryId, false);
    }
    String realmGet$conversationID = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$conversationID();
    if (realmGet$conversationID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.conversationIDColKey, rowIndex, realmGet$conversationID, false);
    }
    Long realmGet$size = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$size();
    if (realmGet$size != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
    }
    String realmGet$flags = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$flags();
    if (realmGet$flags != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
    }
    Long realmGet$date = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$date();
    if (realmGet$date != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
    }
    String realmGet$folderID = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$folderID();
    if (realmGet$folderID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, rowIndex, realmGet$folderID, false);
    }
    String realmGet$tags = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$tags();
    if (realmGet$tags != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tagsColKey, rowIndex, realmGet$tags, false);
    }
    String realmGet$origId = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$origId();
    if (realmGet$origId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.origIdColKey, rowIndex, realmGet$origId, false);
    }

    RealmList<Multipart> multipartsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$multiparts();
    if (multipartsList != null) {
      OsList multipartsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.multipartsColKey);
      for (Multipart multipartsItem : multipartsList) {
        // An element already in the cache has been inserted under another parent during this call,
        // so it is rejected to keep one parent per embedded object.
        Long cacheItemIndexmultiparts = cache.get(multipartsItem);
        if (cacheItemIndexmultiparts != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexmultiparts.toString());
        }
        // The element type's insert is given this table, the list's column key and this row key,
        // and it attaches the new embedded child to this Mail itself.
        cacheItemIndexmultiparts = com_jalretia_iris_models_realm_MultipartRealmProxy.insert(realm, table, columnInfo.multipartsColKey, rowIndex, multipartsItem, cache);
      }
    }

    RealmList<UserMailConversationRelationship> relationshipsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$relationships();
    if (relationshipsList != null) {
      OsList relationshipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relationshipsColKey);
      for (UserMailConversationRelationship relationshipsItem : relationshipsList) {
        Long cacheItemIndexrelationships = cache.get(relationshipsItem);
        if (cacheItemIndexrelationships != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexrelationships.toString());
        }
        cacheItemIndexrelationships = com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.insert(realm, table, columnInfo.relationshipsColKey, rowIndex, relationshipsItem, cache);
      }
    }

    RealmList<Share> sharesList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$shares();
    if (sharesList != null) {
      OsList sharesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sharesColKey);
      for (Share sharesItem : sharesList) {
        Long cacheItemIndexshares = cache.get(sharesItem);
        if (cacheItemIndexshares != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexshares.toString());
        }
        cacheItemIndexshares = com_jalretia_iris_models_realm_ShareRealmProxy.insert(realm, table, columnInfo.sharesColKey, rowIndex, sharesItem, cache);
      }
    }

    Long realmGet$autoSendTime = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$autoSendTime();
    if (realmGet$autoSendTime != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.autoSendTimeColKey, rowIndex, realmGet$autoSendTime, false);
    }

    Invite inviteObj = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$invite();
    if (inviteObj != null) {
      Long cacheinvite = cache.get(inviteObj);
      if (cacheinvite != null) {
        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheinvite.toString());
      }
      // The Invite is inserted as an embedded child through the same table, column and row
      // arguments, after the same duplicate check.
      cacheinvite = com_jalretia_iris_models_realm_InviteRealmProxy.insert(realm, table, columnInfo.inviteColKey, rowIndex, inviteObj, cache);
    }
    Integer realmGet$draftStatus = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$draftStatus();
    if (realmGet$draftStatus != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.draftStatusColKey, rowIndex, realmGet$draftStatus, false);
    }
    // Written unconditionally because the primitive boolean has no null state to skip.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.draftExistsInServerColKey, rowIndex, ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$draftExistsInServer(), false);
    Long realmGet$latestLocalUpdate = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$latestLocalUpdate();
    if (realmGet$latestLocalUpdate != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.latestLocalUpdateColKey, rowIndex, realmGet$latestLocalUpdate, false);
    }
    String realmGet$part = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$part();
    if (realmGet$part != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.partColKey, rowIndex, realmGet$part, false);
    }

    RealmList<java.lang.String> attachedMailsIdsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$attachedMailsIds();
    if (attachedMailsIdsList != null) {
      // String elements are appended in order, with null elements kept as nulls through addNull.
      OsList attachedMailsIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachedMailsIdsColKey);
      for (java.lang.String attachedMailsIdsItem : attachedMailsIdsList) {
        if (attachedMailsIdsItem == null) {
          attachedMailsIdsOsList.addNull();
        } else {
          attachedMailsIdsOsList.addString(attachedMailsIdsItem);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Bulk form of insert over an iterator: the same duplicate-uuid rule and non-null-only writes
   * apply to each object, while the table, pointer and column info are looked up once for the
   * whole batch.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(Mail.class);
    long tableNativePtr = table.getNativePtr();
    MailColumnInfo columnInfo = (MailColumnInfo) realm.getSchema().getColumnInfo(Mail.class);
    long pkColumnKey = columnInfo.uuidColKey;
    RealmModel object = null;
    while (objects.hasNext()) {
      object = (RealmModel) objects.next();
      // Objects already in the cache are skipped, so an object listed twice, or one reached
      // earlier as a child, is inserted once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A live object from this file is not written again; its row key is only recorded so
          // later references can use it.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
          // A uuid already in the table throws from here; objects written earlier in the batch
          // stay written.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$subject = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$subject();
        if (realmGet$subject != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.subjectColKey, rowIndex, realmGet$subject, false);
        }
        String realmGet$summary = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$summary();
        if (realmGet$summary != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
        }
        String realmGet$temporaryId = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$temporaryId();
        if (realmGet$temporaryId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.temporaryIdColKey, rowIndex, realmGet$temporaryId, false);
        }
        String realmGet$conversationID = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$conversationID();
        if (realmGet$conversationID != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.conversationIDColKey, rowIndex, realmGet$conversationID, false);
        }
        Long realmGet$size = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$size();
        if (realmGet$size != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
        }
        String realmGet$flags = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$flags();
        if (realmGet$flags != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
        }
        Long realmGet$date = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
        }
        String realmGet$folderID = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$folderID();
        if (realmGet$folderID != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, rowIndex, realmGet$folderID, false);
        }
        String realmGet$tags = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$tags();
        if (realmGet$tags != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.tagsColKey, rowIndex, realmGet$tags, false);
        }
        String realmGet$origId = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$origId();
        if (realmGet$origId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.origIdColKey, rowIndex, realmGet$origId, false);
        }

        RealmList<Multipart> multipartsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$multiparts();
        if (multipartsList != null) {
          OsList multipartsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.multipartsColKey);
          for (Multipart multipartsItem : multipartsList) {
            Long cacheItemIndexmultiparts = cache.get(multipartsItem);
            if (cacheItemIndexmultiparts != null) {
              throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexmultiparts.toString());
            }
            // Each embedded element goes through the element type's insert with this row as
            // parent, after the same one-parent check.
            cacheItemIndexmultiparts = com_jalretia_iris_models_realm_MultipartRealmProxy.insert(realm, table, columnInfo.multipartsColKey, rowIndex, multipartsItem, cache);
          }
        }

        RealmList<UserMailConversationRelationship> relationshipsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$relationships();
        if (relationshipsList != null) {
          OsList relationshipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relationshipsColKey);
          for (UserMailConversationRelationship relationshipsItem : relationshipsList) {
            Long cacheItemIndexrelationships = cache.get(relationshipsItem);
            if (cacheItemIndexrelationships != null) {
              throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexrelationships.toString());
            }
            cacheItemIndexrelationships = com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.insert(realm, table, columnInfo.relationshipsColKey, rowIndex, relationshipsItem, cache);
          }
        }

        RealmList<Share> sharesList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$shares();
        if (sharesList != null) {
          OsList sharesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sharesColKey);
          for (Share sharesItem : sharesList) {
            Long cacheItemIndexshares = cache.get(sharesItem);
            if (cacheItemIndexshares != null) {
              throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexshares.toString());
            }
            cacheItemIndexshares = com_jalretia_iris_models_realm_ShareRealmProxy.insert(realm, table, columnInfo.sharesColKey, rowIndex, sharesItem, cache);
          }
        }

        Long realmGet$autoSendTime = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$autoSendTime();
        if (realmGet$autoSendTime != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.autoSendTimeColKey, rowIndex, realmGet$autoSendTime, false);
        }

        Invite inviteObj = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$invite();
        if (inviteObj != null) {
          Long cacheinvite = cache.get(inviteObj);
          if (cacheinvite != null) {
            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheinvite.toString());
          }
          cacheinvite = com_jalretia_iris_models_realm_InviteRealmProxy.insert(realm, table, columnInfo.inviteColKey, rowIndex, inviteObj, cache);
        }
        Integer realmGet$draftStatus = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$draftStatus();
        if (realmGet$draftStatus != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.draftStatusColKey, rowIndex, realmGet$draftStatus, false);
        }
        // The required boolean is always written for every object in the batch.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.draftExistsInServerColKey, rowIndex, ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$draftExistsInServer(), false);
        Long realmGet$latestLocalUpdate = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$latestLocalUpdate();
        if (realmGet$latestLocalUpdate != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.latestLocalUpdateColKey, rowIndex, realmGet$latestLocalUpdate, false);
        }
        String realmGet$part = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$part();
        if (realmGet$part != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.partColKey, rowIndex, realmGet$part, false);
        }

        RealmList<java.lang.String> attachedMailsIdsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$attachedMailsIds();
        if (attachedMailsIdsList != null) {
          // String list elements are appended in source order, nulls included.
          OsList attachedMailsIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachedMailsIdsColKey);
          for (java.lang.String attachedMailsIdsItem : attachedMailsIdsList) {
            if (attachedMailsIdsItem == null) {
              attachedMailsIdsOsList.addNull();
            } else {
              attachedMailsIdsOsList.addString(attachedMailsIdsItem);
            }
          }
        }

      }
    }
  }

  /**
   * Like insert, but a row with the same uuid is reused instead of rejected. Every field is then
   * written, nulls included, so the stored row ends up matching the object; lists are emptied
   * before being refilled and a null invite clears the link. Returns the row key.
   */
  public static long insertOrUpdate(Realm realm, Mail object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(Mail.class);
    long tableNativePtr = table.getNativePtr();
    MailColumnInfo columnInfo = (MailColumnInfo) realm.getSchema().getColumnInfo(Mail.class);
    long pkColumnKey = columnInfo.uuidColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$uuid();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
    }
    // A new row is created only when no row has this uuid; otherwise the found row is overwritten
    // in place.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$subject = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$subject();
    if (realmGet$subject != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subjectColKey, rowIndex, realmGet$subject, false);
    } else {
      // Unlike insert, null source values actively clear the column, so old data on a reused row
      // cannot survive.
      Table.nativeSetNull(tableNativePtr, columnInfo.subjectColKey, rowIndex, false);
    }
    String realmGet$summary = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$summary();
    if (realmGet$summary != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.summaryColKey, rowIndex, false);
    }
    String realmGet$temporaryId = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$temporaryId();
    if (realmGet$temporaryId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.temporaryIdColKey, rowIndex, realmGet$temporaryId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.temporaryIdColKey, rowIndex, false);
    }
    String realmGet$conversationID = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$conversationID();
    if (realmGet$conversationID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.conversationIDColKey, rowIndex, realmGet$conversationID, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.conversationIDColKey, rowIndex, false);
    }
    Long realmGet$size = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$size();
    if (realmGet$size != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sizeColKey, rowIndex, false);
    }
    String realmGet$flags = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$flags();
    if (realmGet$flags != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.flagsColKey, rowIndex, false);
    }
    Long realmGet$date = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$date();
    if (realmGet$date != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, rowIndex, false);
    }
    String realmGet$folderID = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$folderID();
    if (realmGet$folderID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, rowIndex, realmGet$folderID, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.folderIDColKey, rowIndex, false);
    }
    String realmGet$tags = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$tags();
    if (realmGet$tags != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tagsColKey, rowIndex, realmGet$tags, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.tagsColKey, rowIndex, false);
    }
    String realmGet$origId = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$origId();
    if (realmGet$origId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.origIdColKey, rowIndex, realmGet$origId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.origIdColKey, rowIndex, false);
    }

    OsList multipartsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.multipartsColKey);
    RealmList<Multipart> multipartsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$multiparts();
    // The stored list is emptied before re-adding, so a row that held 3 elements and a source with
    // 1 ends with just that 1; a null source list leaves it empty.
    multipartsOsList.removeAll();
    if (multipartsList != null) {
      for (Multipart multipartsItem : multipartsList) {
        Long cacheItemIndexmultiparts = cache.get(multipartsItem);
        if (cacheItemIndexmultiparts != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexmultiparts.toString());
        }
        // The element type's insertOrUpdate attaches a new child under this row after the
        // one-parent check against the cache.
        cacheItemIndexmultiparts = com_jalretia_iris_models_realm_MultipartRealmProxy.insertOrUpdate(realm, table, columnInfo.multipartsColKey, rowIndex, multipartsItem, cache);
      }
    }

    OsList relationshipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relationshipsColKey);
    RealmList<UserMailConversationRelationship> relationshipsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$relationships();
    // Same empty-then-refill handling for relationships.
    relationshipsOsList.removeAll();
    if (relationshipsList != null) {
      for (UserMailConversationRelationship relationshipsItem : relationshipsList) {
        Long cacheItemIndexrelationships = cache.get(relationshipsItem);
        if (cacheItemIndexrelationships != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexrelationships.toString());
        }
        cacheItemIndexrelationships = com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.insertOrUpdate(realm, table, columnInfo.relationshipsColKey, rowIndex, relationshipsItem, cache);
      }
    }

    OsList sharesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sharesColKey);
    RealmList<Share> sharesList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$shares();
    // Same empty-then-refill handling for shares.
    sharesOsList.removeAll();
    if (sharesList != null) {
      for (Share sharesItem : sharesList) {
        Long cacheItemIndexshares = cache.get(sharesItem);
        if (cacheItemIndexshares != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexshares.toString());
        }
        cacheItemIndexshares = com_jalretia_iris_models_realm_ShareRealmProxy.insertOrUpdate(realm, table, columnInfo.sharesColKey, rowIndex, sharesItem, cache);
      }
    }

    Long realmGet$autoSendTime = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$autoSendTime();
    if (realmGet$autoSendTime != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.autoSendTimeColKey, rowIndex, realmGet$autoSendTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.autoSendTimeColKey, rowIndex, false);
    }

    Invite inviteObj = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$invite();
    if (inviteObj != null) {
      Long cacheinvite = cache.get(inviteObj);
      if (cacheinvite != null) {
        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheinvite.toString());
      }
      // A non-null invite is written through the Invite insertOrUpdate with this row as parent.
      cacheinvite = com_jalretia_iris_models_realm_InviteRealmProxy.insertOrUpdate(realm, table, columnInfo.inviteColKey, rowIndex, inviteObj, cache);
    } else {
      // No source invite clears the link, so a reused row does not keep its previous invite.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.inviteColKey, rowIndex);
    }
    Integer realmGet$draftStatus = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$draftStatus();
    if (realmGet$draftStatus != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.draftStatusColKey, rowIndex, realmGet$draftStatus, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.draftStatusColKey, rowIndex, false);
    }
    // The primitive boolean is always overwritten.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.draftExistsInServerColKey, rowIndex, ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$draftExistsInServer(), false);
    Long realmGet$latestLocalUpdate = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$latestLocalUpdate();
    if (realmGet$latestLocalUpdate != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.latestLocalUpdateColKey, rowIndex, realmGet$latestLocalUpdate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.latestLocalUpdateColKey, rowIndex, false);
    }
    String realmGet$part = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$part();
    if (realmGet$part != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.partColKey, rowIndex, realmGet$part, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.partColKey, rowIndex, false);
    }

    OsList attachedMailsIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachedMailsIdsColKey);
    // The string list is emptied before appending, matching the replace semantics of the link
    // lists.
    attachedMailsIdsOsList.removeAll();
    RealmList<java.lang.String> attachedMailsIdsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$attachedMailsIds();
    if (attachedMailsIdsList != null) {
      for (java.lang.String attachedMailsIdsItem : attachedMailsIdsList) {
        if (attachedMailsIdsItem == null) {
          attachedMailsIdsOsList.addNull();
        } else {
          attachedMailsIdsOsList.addString(attachedMailsIdsItem);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate: each new object upserts by uuid with the same full-overwrite
   * rules, and objects already cached or already live in this file are skipped.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(Mail.class);
    long tableNativePtr = table.getNativePtr();
    MailColumnInfo columnInfo = (MailColumnInfo) realm.getSchema().getColumnInfo(Mail.class);
    long pkColumnKey = columnInfo.uuidColKey;
    RealmModel object = null;
    while (objects.hasNext()) {
      object = (RealmModel) objects.next();
      // Objects seen earlier in this call are skipped, so duplicates in the iterator are written
      // once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          // A matching uuid reuses that row; otherwise a new one is created, and this method never
          // throws for a duplicate key.
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$subject = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$subject();
        if (realmGet$subject != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.subjectColKey, rowIndex, realmGet$subject, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.subjectColKey, rowIndex, false);
        }
        String realmGet$summary = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$summary();
        if (realmGet$summary != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowIndex, realmGet$summary, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.summaryColKey, rowIndex, false);
        }
        String realmGet$temporaryId = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$temporaryId();
        if (realmGet$temporaryId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.temporaryIdColKey, rowIndex, realmGet$temporaryId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.temporaryIdColKey, rowIndex, false);
        }
        String realmGet$conversationID = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$conversationID();
        if (realmGet$conversationID != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.conversationIDColKey, rowIndex, realmGet$conversationID, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.conversationIDColKey, rowIndex, false);
        }
        Long realmGet$size = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$size();
        if (realmGet$size != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.sizeColKey, rowIndex, false);
        }
        String realmGet$flags = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$flags();
        if (realmGet$flags != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.flagsColKey, rowIndex, false);
        }
        Long realmGet$date = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, rowIndex, false);
        }
        String realmGet$folderID = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$folderID();
        if (realmGet$folderID != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, rowIndex, realmGet$folderID, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.folderIDColKey, rowIndex, false);
        }
        String realmGet$tags = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$tags();
        if (realmGet$tags != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.tagsColKey, rowIndex, realmGet$tags, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.tagsColKey, rowIndex, false);
        }
        String realmGet$origId = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$origId();
        if (realmGet$origId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.origIdColKey, rowIndex, realmGet$origId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.origIdColKey, rowIndex, false);
        }

        OsList multipartsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.multipartsColKey);
        RealmList<Multipart> multipartsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$multiparts();
        // As in the single-object version, the list is emptied first and then refilled from the
        // source.
        multipartsOsList.removeAll();
        if (multipartsList != null) {
          for (Multipart multipartsItem : multipartsList) {
            Long cacheItemIndexmultiparts = cache.get(multipartsItem);
            if (cacheItemIndexmultiparts != null) {
              throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexmultiparts.toString());
            }
            cacheItemIndexmultiparts = com_jalretia_iris_models_realm_MultipartRealmProxy.insertOrUpdate(realm, table, columnInfo.multipartsColKey, rowIndex, multipartsItem, cache);
          }
        }

        OsList relationshipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relationshipsColKey);
        RealmList<UserMailConversationRelationship> relationshipsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$relationships();
        relationshipsOsList.removeAll();
        if (relationshipsList != null) {
          for (UserMailConversationRelationship relationshipsItem : relationshipsList) {
            Long cacheItemIndexrelationships = cache.get(relationshipsItem);
            if (cacheItemIndexrelationships != null) {
              throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexrelationships.toString());
            }
            cacheItemIndexrelationships = com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.insertOrUpdate(realm, table, columnInfo.relationshipsColKey, rowIndex, relationshipsItem, cache);
          }
        }

        OsList sharesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sharesColKey);
        RealmList<Share> sharesList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$shares();
        sharesOsList.removeAll();
        if (sharesList != null) {
          for (Share sharesItem : sharesList) {
            Long cacheItemIndexshares = cache.get(sharesItem);
            if (cacheItemIndexshares != null) {
              throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexshares.toString());
            }
            cacheItemIndexshares = com_jalretia_iris_models_realm_ShareRealmProxy.insertOrUpdate(realm, table, columnInfo.sharesColKey, rowIndex, sharesItem, cache);
          }
        }

        Long realmGet$autoSendTime = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$autoSendTime();
        if (realmGet$autoSendTime != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.autoSendTimeColKey, rowIndex, realmGet$autoSendTime, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.autoSendTimeColKey, rowIndex, false);
        }

        Invite inviteObj = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$invite();
        if (inviteObj != null) {
          Long cacheinvite = cache.get(inviteObj);
          if (cacheinvite != null) {
            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheinvite.toString());
          }
          cacheinvite = com_jalretia_iris_models_realm_InviteRealmProxy.insertOrUpdate(realm, table, columnInfo.inviteColKey, rowIndex, inviteObj, cache);
        } else {
          // A null invite clears any link the reused row already held.
          Table.nativeNullifyLink(tableNativePtr, columnInfo.inviteColKey, rowIndex);
        }
        Integer realmGet$draftStatus = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$draftStatus();
        if (realmGet$draftStatus != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.draftStatusColKey, rowIndex, realmGet$draftStatus, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.draftStatusColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.draftExistsInServerColKey, rowIndex, ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$draftExistsInServer(), false);
        Long realmGet$latestLocalUpdate = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$latestLocalUpdate();
        if (realmGet$latestLocalUpdate != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.latestLocalUpdateColKey, rowIndex, realmGet$latestLocalUpdate, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.latestLocalUpdateColKey, rowIndex, false);
        }
        String realmGet$part = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$part();
        if (realmGet$part != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.partColKey, rowIndex, realmGet$part, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.partColKey, rowIndex, false);
        }

        OsList attachedMailsIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachedMailsIdsColKey);
        // The stored string list is replaced entirely, never merged with old entries.
        attachedMailsIdsOsList.removeAll();
        RealmList<java.lang.String> attachedMailsIdsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) object).realmGet$attachedMailsIds();
        if (attachedMailsIdsList != null) {
          for (java.lang.String attachedMailsIdsItem : attachedMailsIdsList) {
            if (attachedMailsIdsItem == null) {
              attachedMailsIdsOsList.addNull();
            } else {
              attachedMailsIdsOsList.addString(attachedMailsIdsItem);
            }
          }
        }

      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed Mail, descending into child objects up to maxDepth. At
   * maxDepth the three link lists are set to null and the invite copy returns null because its
   * depth exceeds the limit; attachedMailsIds is always copied in full. The cache keeps one copy
   * per managed object along with the shallowest depth it was filled at.
   */
  public static Mail createDetachedCopy(Mail realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Past the depth limit, or for a null source, there is nothing to copy, and the caller stores
    // null in the parent's field.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Mail unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Mail();
      // The new copy is cached before its fields are filled, so a cycle back to this Mail returns
      // the same unmanaged instance and does not recurse forever.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // An object already copied at the same or a shallower depth is reused. One met again at a
        // shallower depth is refilled below, because more of its children now fit under maxDepth;
        // e.g. first reached at depth 2 with maxDepth 2, then again at depth 0.
        return (Mail)cachedObject.object;
      }
      unmanagedObject = (Mail)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_jalretia_iris_models_realm_MailRealmProxyInterface unmanagedCopy = (com_jalretia_iris_models_realm_MailRealmProxyInterface) unmanagedObject;
    com_jalretia_iris_models_realm_MailRealmProxyInterface realmSource = (com_jalretia_iris_models_realm_MailRealmProxyInterface) realmObject;
    Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();

    // Deep copy of uuid
    unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());

    // Deep copy of subject
    unmanagedCopy.realmSet$subject(realmSource.realmGet$subject());

    // Deep copy of summary
    unmanagedCopy.realmSet$summary(realmSource.realmGet$summary());

    // Deep copy of temporaryId
    unmanagedCopy.realmSet$temporaryId(realmSource.realmGet$temporaryId());

    // Deep copy of conversationID
    unmanagedCopy.realmSet$conversationID(realmSource.realmGet$conversationID());

    // Deep copy of size
    unmanagedCopy.realmSet$size(realmSource.realmGet$size());

    // Deep copy of flags
    unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());

    // Deep copy of date
    unmanagedCopy.realmSet$date(realmSource.realmGet$date());

    // Deep copy of folderID
    unmanagedCopy.realmSet$folderID(realmSource.realmGet$folderID());

    // Deep copy of tags
    unmanagedCopy.realmSet$tags(realmSource.realmGet$tags());

    // Deep copy of origId
    unmanagedCopy.realmSet$origId(realmSource.realmGet$origId());

    // Deep copy of multiparts
    if (currentDepth == maxDepth) {
      // Reached when currentDepth equals maxDepth: the list is left null rather than empty, since
      // its elements would sit past the limit.
      unmanagedCopy.realmSet$multiparts(null);
    } else {
      // Each element is copied at depth currentDepth + 1 and appended in order; with maxDepth 1,
      // the Multipart copies come out with their own deeper children cut off.
      RealmList<Multipart> managed$multiparts1 = (RealmList<Multipart>) realmSource.realmGet$multiparts();
      RealmList<Multipart> unmanaged$multiparts2 = new RealmList<Multipart>();
      unmanagedCopy.realmSet$multiparts(unmanaged$multiparts2);
      int nextDepth$multiparts = currentDepth + 1;
      int size$multiparts = managed$multiparts1.size();
      for (int i$multiparts = 0; i$multiparts < size$multiparts; i$multiparts++) {
        Multipart item$multiparts = managed$multiparts1.get(i$multiparts);
        Multipart unmanaged$multiparts = com_jalretia_iris_models_realm_MultipartRealmProxy.createDetachedCopy(item$multiparts, nextDepth$multiparts, maxDepth, cache);
        unmanaged$multiparts2.add(unmanaged$multiparts);
      }
    }

    // Deep copy of relationships
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$relationships(null);
    } else {
      // Same depth-limited copy for relationships.
      RealmList<UserMailConversationRelationship> managed$relationships1 = (RealmList<UserMailConversationRelationship>) realmSource.realmGet$relationships();
      RealmList<UserMailConversationRelationship> unmanaged$relationships2 = new RealmList<UserMailConversationRelationship>();
      unmanagedCopy.realmSet$relationships(unmanaged$relationships2);
      int nextDepth$relationships = currentDepth + 1;
      int size$relationships = managed$relationships1.size();
      for (int i$relationships = 0; i$relationships < size$relationships; i$relationships++) {
        UserMailConversationRelationship item$relationships = managed$relationships1.get(i$relationships);
        UserMailConversationRelationship unmanaged$relationships = com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.createDetachedCopy(item$relationships, nextDepth$relationships, maxDepth, cache);
        unmanaged$relationships2.add(unmanaged$relationships);
      }
    }

    // Deep copy of shares
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$shares(null);
    } else {
      // Same depth-limited copy for shares.
      RealmList<Share> managed$shares1 = (RealmList<Share>) realmSource.realmGet$shares();
      RealmList<Share> unmanaged$shares2 = new RealmList<Share>();
      unmanagedCopy.realmSet$shares(unmanaged$shares2);
      int nextDepth$shares = currentDepth + 1;
      int size$shares = managed$shares1.size();
      for (int i$shares = 0; i$shares < size$shares; i$shares++) {
        Share item$shares = managed$shares1.get(i$shares);
        Share unmanaged$shares = com_jalretia_iris_models_realm_ShareRealmProxy.createDetachedCopy(item$shares, nextDepth$shares, maxDepth, cache);
        unmanaged$shares2.add(unmanaged$shares);
      }
    }

    // Deep copy of autoSendTime
    unmanagedCopy.realmSet$autoSendTime(realmSource.realmGet$autoSendTime());

    // Deep copy of invite
    unmanagedCopy.realmSet$invite(com_jalretia_iris_models_realm_InviteRealmProxy.createDetachedCopy(realmSource.realmGet$invite(), currentDepth + 1, maxDepth, cache));

    // Deep copy of draftStatus
    unmanagedCopy.realmSet$draftStatus(realmSource.realmGet$draftStatus());

    // Deep copy of draftExistsInServer
    unmanagedCopy.realmSet$draftExistsInServer(realmSource.realmGet$draftExistsInServer());

    // Deep copy of latestLocalUpdate
    unmanagedCopy.realmSet$latestLocalUpdate(realmSource.realmGet$latestLocalUpdate());

    // Deep copy of part
    unmanagedCopy.realmSet$part(realmSource.realmGet$part());

    // Deep copy of attachedMailsIds
    unmanagedCopy.realmSet$attachedMailsIds(new RealmList<java.lang.String>());
    // A new unmanaged list receives every string, at any depth, because plain values have no
    // children to limit.
    unmanagedCopy.realmGet$attachedMailsIds().addAll(realmSource.realmGet$attachedMailsIds());

    return unmanagedObject;
  }

  /**
   * Overwrites an existing managed Mail with the values of newObject. Scalars and the string list
   * are collected in an OsObjectBuilder and written in one step at the end, while the embedded
   * lists and the invite are rebuilt as new child rows right away. Returns the same managed object
   * that was passed in.
   */
  static Mail update(Realm realm, MailColumnInfo columnInfo, Mail realmObject, Mail newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_jalretia_iris_models_realm_MailRealmProxyInterface realmObjectTarget = (com_jalretia_iris_models_realm_MailRealmProxyInterface) realmObject;
    com_jalretia_iris_models_realm_MailRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_MailRealmProxyInterface) newObject;
    Table table = realm.getTable(Mail.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
    builder.addString(columnInfo.subjectColKey, realmObjectSource.realmGet$subject());
    builder.addString(columnInfo.summaryColKey, realmObjectSource.realmGet$summary());
    builder.addString(columnInfo.temporaryIdColKey, realmObjectSource.realmGet$temporaryId());
    builder.addString(columnInfo.conversationIDColKey, realmObjectSource.realmGet$conversationID());
    builder.addInteger(columnInfo.sizeColKey, realmObjectSource.realmGet$size());
    builder.addString(columnInfo.flagsColKey, realmObjectSource.realmGet$flags());
    builder.addInteger(columnInfo.dateColKey, realmObjectSource.realmGet$date());
    builder.addString(columnInfo.folderIDColKey, realmObjectSource.realmGet$folderID());
    builder.addString(columnInfo.tagsColKey, realmObjectSource.realmGet$tags());
    builder.addString(columnInfo.origIdColKey, realmObjectSource.realmGet$origId());

    // Add all these fields that reference other Realm Objects, either directly or through a list
    RealmList<Multipart> multipartsList = realmObjectSource.realmGet$multiparts();
    if (multipartsList != null) {
      RealmList<Multipart> multipartsRealmList = new RealmList<Multipart>();
      OsList multipartsOsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) realmObjectTarget).realmGet$multiparts().getOsList();
      // deleteAll removes the old embedded children themselves, not only their links, before new
      // ones are created from the source elements.
      multipartsOsList.deleteAll();

      for (int i = 0; i < multipartsList.size(); i++) {
        Multipart multipartsItem = multipartsList.get(i);
        Multipart cachemultiparts = (Multipart) cache.get(multipartsItem);
        if (cachemultiparts != null) {
          // The same one-parent rule as in copy: an element already cached under another parent
          // during this operation aborts the update.
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachemultiparts.toString()");
        }
        // A new embedded row is appended to the target's list, cached against the source element,
        // and filled from it with a fresh cache and no flags.
        long _key = multipartsOsList.createAndAddEmbeddedObject();
        com_jalretia_iris_models_realm_MultipartRealmProxy realmObjectCopy_multiparts = com_jalretia_iris_models_realm_MultipartRealmProxy.newProxyInstance(realm, realm.getTable(Multipart.class).getUncheckedRow(_key));
        cache.put(multipartsItem, realmObjectCopy_multiparts);
        multipartsRealmList.add(realmObjectCopy_multiparts);
        com_jalretia_iris_models_realm_MultipartRealmProxy.updateEmbeddedObject(realm, multipartsItem, realmObjectCopy_multiparts,  new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
      }

    } else {
      // A null source list is turned into an empty list for the builder, so the stored list ends
      // up cleared.
      builder.addObjectList(columnInfo.multipartsColKey, new RealmList<Multipart>());
    }
    RealmList<UserMailConversationRelationship> relationshipsList = realmObjectSource.realmGet$relationships();
    if (relationshipsList != null) {
      RealmList<UserMailConversationRelationship> relationshipsRealmList = new RealmList<UserMailConversationRelationship>();
      OsList relationshipsOsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) realmObjectTarget).realmGet$relationships().getOsList();
      // Same delete-and-rebuild handling for relationships.
      relationshipsOsList.deleteAll();

      for (int i = 0; i < relationshipsList.size(); i++) {
        UserMailConversationRelationship relationshipsItem = relationshipsList.get(i);
        UserMailConversationRelationship cacherelationships = (UserMailConversationRelationship) cache.get(relationshipsItem);
        if (cacherelationships != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacherelationships.toString()");
        }
        long _key = relationshipsOsList.createAndAddEmbeddedObject();
        com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy realmObjectCopy_relationships = com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.newProxyInstance(realm, realm.getTable(UserMailConversationRelationship.class).getUncheckedRow(_key));
        cache.put(relationshipsItem, realmObjectCopy_relationships);
        relationshipsRealmList.add(realmObjectCopy_relationships);
        com_jalretia_iris_models_realm_UserMailConversationRelationshipRealmProxy.updateEmbeddedObject(realm, relationshipsItem, realmObjectCopy_relationships,  new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
      }

    } else {
      builder.addObjectList(columnInfo.relationshipsColKey, new RealmList<UserMailConversationRelationship>());
    }
    RealmList<Share> sharesList = realmObjectSource.realmGet$shares();
    if (sharesList != null) {
      RealmList<Share> sharesRealmList = new RealmList<Share>();
      OsList sharesOsList = ((com_jalretia_iris_models_realm_MailRealmProxyInterface) realmObjectTarget).realmGet$shares().getOsList();
      // Same delete-and-rebuild handling for shares.
      sharesOsList.deleteAll();

      for (int i = 0; i < sharesList.size(); i++) {
        Share sharesItem = sharesList.get(i);
        Share cacheshares = (Share) cache.get(sharesItem);
        if (cacheshares != null) {
          throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheshares.toString()");
        }
        long _key = sharesOsList.createAndAddEmbeddedObject();
        com_jalretia_iris_models_realm_ShareRealmProxy realmObjectCopy_shares = com_jalretia_iris_models_realm_ShareRealmProxy.newProxyInstance(realm, realm.getTable(Share.class).getUncheckedRow(_key));
        cache.put(sharesItem, realmObjectCopy_shares);
        sharesRealmList.add(realmObjectCopy_shares);
        com_jalretia_iris_models_realm_ShareRealmProxy.updateEmbeddedObject(realm, sharesItem, realmObjectCopy_shares,  new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
      }

    } else {
      builder.addObjectList(columnInfo.sharesColKey, new RealmList<Share>());
    }
    builder.addInteger(columnInfo.autoSendTimeColKey, realmObjectSource.realmGet$autoSendTime());

    Invite inviteObj = realmObjectSource.realmGet$invite();
    if (inviteObj == null) {
      // No source invite makes the builder write a null link.
      builder.addNull(columnInfo.inviteColKey);
    } else {
      Invite cacheinvite = (Invite) cache.get(inviteObj);
      if (cacheinvite != null) {
        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheinvite.toString()");
      }
      // A non-null invite is rebuilt as a new embedded child on the target row and filled with the
      // shared cache and the caller's flags.
      long _key = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.inviteColKey, RealmFieldType.OBJECT);
      com_jalretia_iris_models_realm_InviteRealmProxy realmObjectCopy_invite = com_jalretia_iris_models_realm_InviteRealmProxy.newProxyInstance(realm, realm.getTable(Invite.class).getUncheckedRow(_key));
      cache.put(inviteObj, realmObjectCopy_invite);
      com_jalretia_iris_models_realm_InviteRealmProxy.updateEmbeddedObject(realm, inviteObj, realmObjectCopy_invite, cache, flags);
    }
    builder.addInteger(columnInfo.draftStatusColKey, realmObjectSource.realmGet$draftStatus());
    builder.addBoolean(columnInfo.draftExistsInServerColKey, realmObjectSource.realmGet$draftExistsInServer());
    builder.addInteger(columnInfo.latestLocalUpdateColKey, realmObjectSource.realmGet$latestLocalUpdate());
    builder.addString(columnInfo.partColKey, realmObjectSource.realmGet$part());
    builder.addStringList(columnInfo.attachedMailsIdsColKey, realmObjectSource.realmGet$attachedMailsIds());

    // All builder values, from uuid through attachedMailsIds, are written to the existing object
    // in one step; the embedded children above were already created directly.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object, for example one deleted or whose Realm is closed, prints a fixed marker
    // instead of reading fields that would throw.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Output has the form Mail = proxy[{uuid:...},{subject:...},...]; null values print as the
    // word null.
    StringBuilder stringBuilder = new StringBuilder("Mail = proxy[");
    stringBuilder.append("{uuid:");
    stringBuilder.append(realmGet$uuid());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subject:");
    stringBuilder.append(realmGet$subject() != null ? realmGet$subject() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{summary:");
    stringBuilder.append(realmGet$summary() != null ? realmGet$summary() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{temporaryId:");
    stringBuilder.append(realmGet$temporaryId() != null ? realmGet$temporaryId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{conversationID:");
    stringBuilder.append(realmGet$conversationID() != null ? realmGet$conversationID() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{size:");
    stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flags:");
    stringBuilder.append(realmGet$flags() != null ? realmGet$flags() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{date:");
    stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{folderID:");
    stringBuilder.append(realmGet$folderID() != null ? realmGet$folderID() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tags:");
    stringBuilder.append(realmGet$tags() != null ? realmGet$tags() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{origId:");
    stringBuilder.append(realmGet$origId() != null ? realmGet$origId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{multiparts:");
    // Lists print only their size, e.g. a Mail with two parts shows
    // {multiparts:RealmList<Multipart>[2]}; element contents are never printed.
    stringBuilder.append("RealmList<Multipart>[").append(realmGet$multiparts().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{relationships:");
    stringBuilder.append("RealmList<UserMailConversationRelationship>[").append(realmGet$relationships().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shares:");
    stringBuilder.append("RealmList<Share>[").append(realmGet$shares().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{autoSendTime:");
    stringBuilder.append(realmGet$autoSendTime() != null ? realmGet$autoSendTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{invite:");
    // The invite prints only as the word Invite or null, never its fields.
    stringBuilder.append(realmGet$invite() != null ? "Invite" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{draftStatus:");
    stringBuilder.append(realmGet$draftStatus() != null ? realmGet$draftStatus() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{draftExistsInServer:");
    stringBuilder.append(realmGet$draftExistsInServer());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{latestLocalUpdate:");
    stringBuilder.append(realmGet$latestLocalUpdate() != null ? realmGet$latestLocalUpdate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{part:");
    stringBuilder.append(realmGet$part() != null ? realmGet$part() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{attachedMailsIds:");
    stringBuilder.append("RealmList<String>[").append(realmGet$attachedMailsIds().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Returns the state installed by realm$injectObjectContext; it is null only before that
    // injection.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash combines the Realm file path, the table name and the object key; equal proxies
    // share all three, so they hash alike even though equals also compares the version.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit key is folded by xor-ing its upper half into the lower one before the int cast;
    // e.g. key 5 adds 5, and key 4294967296 (2^32) adds 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing the exact class means a plain unmanaged Mail never equals a proxy, even when the
    // field values match.
    if (o == null || getClass() != o.getClass()) return false;
    com_jalretia_iris_models_realm_MailRealmProxy aMail = (com_jalretia_iris_models_realm_MailRealmProxy)o;

    BaseRealm otherRealm = aMail.proxyState.getRealm$realm();

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = otherRealm.getPath();
    // Paths are compared null-safely; proxies from different Realm files are never equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen proxy and a live proxy of the same row are different objects for equality purposes.
    if (otherRealm.isFrozen() != proxyState.getRealm$realm().isFrozen()) {
      return false;
    }
    // Both Realms must also be at the same version, so a snapshot taken at an older version does
    // not equal the current view of the row.
    if (!otherRealm.sharedRealm.getVersionID().equals(proxyState.getRealm$realm().sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aMail.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Once file, frozen state, version and table all match, the rows' object keys alone decide
    // equality.
    if (proxyState.getRow$realm().getObjectKey() != aMail.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
