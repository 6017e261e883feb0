/*
 * Lets an Appointment keep its data in a row of the Realm table "Appointment" rather than in Java
 * fields, as a subclass that implements RealmObjectProxy. Each getter and setter reads or writes
 * that row through column keys held in AppointmentColumnInfo and through the ProxyState that
 * realm$injectObjectContext builds from the thread-local object context. That context must be set
 * just before the constructor runs and cleared after it. Static helpers bring data into the Realm
 * from JSON objects, JSON streams or unmanaged Appointment objects, either through OsObjectBuilder
 * (copy, update) or through direct native table calls (insert, insertOrUpdate), and
 * createDetachedCopy turns a managed Appointment back into a plain one. The uuid column is the
 * primary key and cannot change once the row exists, while the _invite field holds an embedded
 * Invite that InviteRealmProxy fills; a shared cache makes it an error for two parents to point at
 * the same Invite.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalretia.iris.models.realm.Appointment;
import com.jalretia.iris.models.realm.Invite;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is an implementation of {@link Appointment} which uses direct field access to the underlying {@link Row}.
 */
@SuppressWarnings("all")
public class com_jalretia_iris_models_realm_AppointmentRealmProxy extends com.jalretia.iris.models.realm.Appointment
    implements RealmObjectProxy, com_jalretia_iris_models_realm_AppointmentRealmProxyInterface {

    @SuppressWarnings("unused")
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo;
     * it lists the 13 persisted properties with their types, nullability and the primary key.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Maps each persisted property of Appointment to the column key the Realm file uses for it, so
     * the accessors address columns by key rather than by name. One instance is shared by every
     * proxy of the same schema, so a property that is added or renamed must be changed here, in
     * copy(ColumnInfo, ColumnInfo) and in createExpectedObjectSchemaInfo together.
     */
    static final class AppointmentColumnInfo extends ColumnInfo {
        long uuidColKey;
        long iCalIDColKey;
        long zimbraIDColKey;
        long parentIDColKey;
        long folderIDColKey;
        long revisionNumberColKey;
        long instancesTSColKey;
        long durationColKey;
        long commaSeparatedTagNamesColKey;
        long flagsColKey;
        long repetitionExceptionsColKey;
        long isRecurrentColKey;
        long _inviteColKey;

        /**
         * The 13 given to the superclass is the number of addColumnDetails calls below; each call
         * looks the property up in the "Appointment" object schema and returns its key.
         */
        AppointmentColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Appointment");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.iCalIDColKey = addColumnDetails("iCalID", "iCalID", objectSchemaInfo);
            this.zimbraIDColKey = addColumnDetails("zimbraID", "zimbraID", objectSchemaInfo);
            this.parentIDColKey = addColumnDetails("parentID", "parentID", objectSchemaInfo);
            this.folderIDColKey = addColumnDetails("folderID", "folderID", objectSchemaInfo);
            this.revisionNumberColKey = addColumnDetails("revisionNumber", "revisionNumber", objectSchemaInfo);
            this.instancesTSColKey = addColumnDetails("instancesTS", "instancesTS", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.commaSeparatedTagNamesColKey = addColumnDetails("commaSeparatedTagNames", "commaSeparatedTagNames", objectSchemaInfo);
            this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
            this.repetitionExceptionsColKey = addColumnDetails("repetitionExceptions", "repetitionExceptions", objectSchemaInfo);
            this.isRecurrentColKey = addColumnDetails("isRecurrent", "isRecurrent", objectSchemaInfo);
            this._inviteColKey = addColumnDetails("_invite", "_invite", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the superclass constructor carries over the shared details and
         * the mutable flag, then copy(src, this) fills in the 13 Appointment-specific keys, which
         * that constructor does not set.
         */
        AppointmentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Gives a clone of these keys that is either mutable or frozen, depending on the flag,
         * without looking at the schema again.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AppointmentColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be AppointmentColumnInfo or the casts throw ClassCastException; a
         * key left out of this list would stay at 0 in the destination and point the accessors at
         * the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppointmentColumnInfo src = (AppointmentColumnInfo) rawSrc;
            final AppointmentColumnInfo dst = (AppointmentColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.iCalIDColKey = src.iCalIDColKey;
            dst.zimbraIDColKey = src.zimbraIDColKey;
            dst.parentIDColKey = src.parentIDColKey;
            dst.folderIDColKey = src.folderIDColKey;
            dst.revisionNumberColKey = src.revisionNumberColKey;
            dst.instancesTSColKey = src.instancesTSColKey;
            dst.durationColKey = src.durationColKey;
            dst.commaSeparatedTagNamesColKey = src.commaSeparatedTagNamesColKey;
            dst.flagsColKey = src.flagsColKey;
            dst.repetitionExceptionsColKey = src.repetitionExceptionsColKey;
            dst.isRecurrentColKey = src.isRecurrentColKey;
            dst._inviteColKey = src._inviteColKey;
        }
    }

    /**
     * Both stay null until realm$injectObjectContext runs, and every accessor dereferences them,
     * so no getter or setter works on a proxy built without an object context.
     */
    private AppointmentColumnInfo columnInfo;
    private ProxyState<com.jalretia.iris.models.realm.Appointment> proxyState;
    /**
     * Filled lazily by the list getters, so later calls return the same RealmList object, which
     * stays bound to the row's list column and shows later changes.
     */
    private RealmList<Long> instancesTSRealmList;
    private RealmList<String> repetitionExceptionsRealmList;

    /**
     * proxyState must already be set here, which only happens if realm$injectObjectContext ran
     * first; setter calls made before this line see isUnderConstruction as true and follow the
     * construction branches that read acceptDefaultValue and the exclude list.
     */
    com_jalretia_iris_models_realm_AppointmentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column keys, default-value flag and excluded fields that
     * the caller put in BaseRealm.objectContext for this thread. The early return keeps the first
     * binding if the method runs twice. Callers such as newProxyInstance set the context right
     * before calling new and clear it afterwards, so a proxy built with no context set would find
     * none.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AppointmentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.jalretia.iris.models.realm.Appointment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every getter here, it checks first that the Realm is still open and used on its own
     * thread, then reads the column straight from the row; no value is cached in the object.
     */
    @SuppressWarnings("cast")
    @Override
        public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * While the object is being built the call is ignored, because the uuid value was already
     * given when the row was created (createObjectInternal, createRowWithPrimaryKey or the
     * builder). Once the object is built, any call throws after the validity check, even one that
     * passes the current value.
     */
    @Override
        public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // This is primary key.
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
        public String realmGet$iCalID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iCalIDColKey);
    }

    /**
     * iCalID is a required column, so null is rejected in both branches. While the object is being
     * built, a false acceptDefaultValue drops the value so that default values from the class body
     * do not overwrite a row that already holds data; otherwise the value is written through the
     * table with the row's object key.
     */
    @Override
        public void realmSet$iCalID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iCalID' to null.");
            }
            row.getTable().setString(columnInfo.iCalIDColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'iCalID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.iCalIDColKey, value);
    }

    /**
     * Reads the required zimbraID string; getString is used with no null check because the schema
     * never allows null here.
     */
    @SuppressWarnings("cast")
    @Override
        public String realmGet$zimbraID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zimbraIDColKey);
    }

    /**
     * Same rules as realmSet$iCalID: null throws, and during construction the value is written
     * only when default values are accepted.
     */
    @Override
        public void realmSet$zimbraID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'zimbraID' to null.");
            }
            row.getTable().setString(columnInfo.zimbraIDColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'zimbraID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.zimbraIDColKey, value);
    }

    /**
     * parentID is optional in the schema, so this may return null.
     */
    @SuppressWarnings("cast")
    @Override
        public String realmGet$parentID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentIDColKey);
    }

    /**
     * Optional column: null is stored with setNull, in both the construction branch and the normal
     * branch, instead of being rejected.
     */
    @Override
        public void realmSet$parentID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentIDColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.parentIDColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentIDColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.parentIDColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
        public String realmGet$folderID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.folderIDColKey);
    }

    /**
     * Same null handling as realmSet$parentID, applied to the folderID column.
     */
    @Override
        public void realmSet$folderID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.folderIDColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.folderIDColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.folderIDColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.folderIDColKey, value);
    }

    /**
     * The column holds a nullable integer: a null cell gives null, and otherwise the stored long
     * is narrowed to int. Values written through realmSet$revisionNumber come from an Integer and
     * always fit.
     */
    @SuppressWarnings("cast")
    @Override
        public Integer realmGet$revisionNumber() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.revisionNumberColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.revisionNumberColKey);
    }

    /**
     * Nullable integer column: null is stored with setNull, and other values are widened to long
     * for setLong.
     */
    @Override
        public void realmSet$revisionNumber(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.revisionNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.revisionNumberColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.revisionNumberColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.revisionNumberColKey, value);
    }

    /**
     * The first call wraps the row's INTEGER_LIST column in a RealmList and keeps it; later calls
     * return that same wrapper, which reads the live column.
     */
    @SuppressWarnings("cast")
    @Override
        public RealmList<Long> realmGet$instancesTS() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (instancesTSRealmList != null) {
            return instancesTSRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.instancesTSColKey, RealmFieldType.INTEGER_LIST);
            instancesTSRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return instancesTSRealmList;
        }
    }

    /**
     * Replaces the whole list. It empties the row's list first, then appends each element in
     * order, storing null elements with addNull; for example [5, null, 7] leaves exactly 5, null,
     * 7, and a null argument leaves the list empty. During construction the call is skipped when
     * default values are not accepted or when "instancesTS" is in the exclude list, which
     * createOrUpdateUsingJsonObject adds when the JSON supplies the list. Unlike the scalar
     * setters, a call that passes those checks goes on to the normal write path.
     */
    @Override
        public void realmSet$instancesTS(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("instancesTS")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.instancesTSColKey, RealmFieldType.INTEGER_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Long linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addLong(linkedObject);
            }
        }
    }

    /**
     * Primitive long from a required column, so there is no null case.
     */
    @SuppressWarnings("cast")
    @Override
        public long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    /**
     * Required primitive column: there is no null to check, and during construction it is written
     * only when default values are accepted.
     */
    @Override
        public void realmSet$duration(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
    }

    /**
     * Optional column, so the result may be null.
     */
    @SuppressWarnings("cast")
    @Override
        public String realmGet$commaSeparatedTagNames() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.commaSeparatedTagNamesColKey);
    }

    /**
     * Nullable string column, handled the same way as realmSet$parentID.
     */
    @Override
        public void realmSet$commaSeparatedTagNames(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commaSeparatedTagNamesColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.commaSeparatedTagNamesColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commaSeparatedTagNamesColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.commaSeparatedTagNamesColKey, value);
    }

    /**
     * Optional column, so the result may be null.
     */
    @SuppressWarnings("cast")
    @Override
        public String realmGet$flags() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.flagsColKey);
    }

    /**
     * Nullable string column, handled the same way as realmSet$parentID.
     */
    @Override
        public void realmSet$flags(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.flagsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.flagsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.flagsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.flagsColKey, value);
    }

    /**
     * Lazily wraps the row's STRING_LIST column, caching the wrapper the same way as
     * realmGet$instancesTS.
     */
    @SuppressWarnings("cast")
    @Override
        public RealmList<String> realmGet$repetitionExceptions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (repetitionExceptionsRealmList != null) {
            return repetitionExceptionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.repetitionExceptionsColKey, RealmFieldType.STRING_LIST);
            repetitionExceptionsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return repetitionExceptionsRealmList;
        }
    }

    /**
     * Same replace-all rule as realmSet$instancesTS: the old strings are removed, then the new
     * ones are appended in order, with null elements kept as nulls; "repetitionExceptions" in the
     * exclude list skips the call during construction.
     */
    @Override
        public void realmSet$repetitionExceptions(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("repetitionExceptions")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.repetitionExceptionsColKey, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    /**
     * Nullable boolean column: a null cell gives null rather than false.
     */
    @SuppressWarnings("cast")
    @Override
        public Boolean realmGet$isRecurrent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isRecurrentColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRecurrentColKey);
    }

    /**
     * Nullable boolean column: null is stored with setNull and other values with setBoolean.
     */
    @Override
        public void realmSet$isRecurrent(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isRecurrentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isRecurrentColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isRecurrentColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isRecurrentColKey, value);
    }

    /**
     * A null link gives null; otherwise realm.get builds a new Invite proxy for the linked row on
     * each call, so two calls return different objects for the same row.
     */
    @SuppressWarnings("cast")
    @Override
        public com.jalretia.iris.models.realm.Invite realmGet$_invite() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._inviteColKey)) {
            return null;
        }
        return (com.jalretia.iris.models.realm.Invite) proxyState.getRealm$realm().get(com.jalretia.iris.models.realm.Invite.class, proxyState.getRow$realm().getLink(columnInfo._inviteColKey), false, Collections.<String>emptyList());
    }

    /**
     * _invite is an embedded Invite, so the value is never linked as-is unless it is already
     * managed. During construction, an unmanaged Invite is copied into a new embedded Invite owned
     * by this object, and its row key is then linked. After construction, null clears the link, a
     * managed value must pass checkValidObject, and in every non-null case a new embedded Invite
     * is created and filled from the value, so the object passed in is not the one that ends up
     * attached. The cast to Realm means this setter only works on a proxy owned by a Realm.
     */
    @Override
        public void realmSet$_invite(com.jalretia.iris.models.realm.Invite value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_invite")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // createEmbeddedObject makes a child Invite row whose parent is this object under
                // the "_invite" property; updateEmbeddedObject then copies the unmanaged object's
                // fields into it, starting from a fresh cache and no import flags.
                Invite proxyObject = realm.createEmbeddedObject(com.jalretia.iris.models.realm.Invite.class, this, "_invite");
                com_jalretia_iris_models_realm_InviteRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<>(), Collections.EMPTY_SET);
                value = proxyObject;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._inviteColKey);
                return;
            }
            // Rejects a value that is not a valid managed object of this proxy's Realm before its
            // object key is read for the link.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo._inviteColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._inviteColKey);
            return;
        }
        if (RealmObject.isManaged(value)) {
            proxyState.checkValidObject(value);
        }
        // Each assignment builds a new embedded Invite in the "_invite" slot and copies the
        // value's fields into it; the previously linked Invite row is not reused.
        com_jalretia_iris_models_realm_InviteRealmProxy.updateEmbeddedObject(realm, value, realm.createEmbeddedObject(com.jalretia.iris.models.realm.Invite.class, this, "_invite"), new HashMap<>(), Collections.EMPTY_SET);
    }

    /**
     * The 13 and 0 passed to the builder are the number of persisted and computed properties; the
     * 13 must match the calls below and the capacity used in AppointmentColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Appointment", false, 13, 0);
        // arguments: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, true, false, true);
        // iCalID and zimbraID are required strings, unlike parentID and folderID, which the
        // setters and insert paths are allowed to set to null.
        builder.addPersistedProperty("", "iCalID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "zimbraID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "parentID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "folderID", RealmFieldType.STRING, false, false, false);
        // revisionNumber is an optional integer, which is why its accessors use Integer rather
        // than int.
        builder.addPersistedProperty("", "revisionNumber", RealmFieldType.INTEGER, false, false, false);
        // A list of integers whose elements are not required, so the setters and insert methods
        // can store null elements with addNull.
        builder.addPersistedValueListProperty("", "instancesTS", RealmFieldType.INTEGER_LIST, false);
        // duration is the only required integer, which matches its primitive long accessors and
        // the JSON readers rejecting null for it.
        builder.addPersistedProperty("", "duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "commaSeparatedTagNames", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "flags", RealmFieldType.STRING, false, false, false);
        // A list of strings whose elements may also be null.
        builder.addPersistedValueListProperty("", "repetitionExceptions", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("", "isRecurrent", RealmFieldType.BOOLEAN, false, false, false);
        // _invite is a single link to the "Invite" class; the rest of this class treats it as an
        // embedded object with exactly one parent.
        builder.addPersistedLinkProperty("", "_invite", RealmFieldType.OBJECT, "Invite");
        return builder.build();
    }

    /**
     * Returns the schema built at class load; no new object is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given schema, so the result is only valid for a Realm
     * opened with that schema.
     */
    public static AppointmentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppointmentColumnInfo(schemaInfo);
    }

    /**
     * The class name used in the schema and in the column-info lookups ("Appointment").
     */
    public static String getSimpleClassName() {
        return "Appointment";
    }

    /**
     * Holds the internal table class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Appointment";
    }

    /**
     * Creates or updates a managed Appointment from a JSONObject. With update true and a uuid that
     * already exists, the existing row is wrapped, with acceptDefaultValue false so default values
     * cannot overwrite it. Otherwise a new row is created with the JSON uuid as its primary key,
     * and JSON null creates a row with a null key. After that, each field present in the JSON is
     * written through the proxy setters and absent keys leave the row as it is. For example
     * {"uuid":"a","flags":null} with update true on an existing row "a" only clears flags.
     */
    public static com.jalretia.iris.models.realm.Appointment createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // The capacity 3 covers the three fields that can be excluded: the two lists and _invite.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.jalretia.iris.models.realm.Appointment obj = null;
        if (update) {
            Table table = realm.getTable(com.jalretia.iris.models.realm.Appointment.class);
            long pkColumnKey = ((AppointmentColumnInfo) realm.getSchema().getColumnInfo(com.jalretia.iris.models.realm.Appointment.class)).uuidColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so a JSON object without
            // uuid skips the lookup and reaches the missing-key check further down.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false makes the constructor's default-value writes no-ops, so the fields
                    // already stored in the found row survive the wrapping.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.jalretia.iris.models.realm.Appointment.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_jalretia_iris_models_realm_AppointmentRealmProxy();
                } finally {
                    // Clearing in finally keeps the thread-local context from leaking into the
                    // next proxy built on this thread, even if the constructor throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Fields the JSON supplies are excluded from the default values written at
            // construction, so a default list or Invite is not written first and then replaced by
            // the JSON data.
            if (json.has("instancesTS")) {
                excludeFields.add("instancesTS");
            }
            if (json.has("repetitionExceptions")) {
                excludeFields.add("repetitionExceptions");
            }
            if (json.has("_invite")) {
                excludeFields.add("_invite");
            }
            // On the create path uuid must be present, though it may be JSON null; a missing key
            // throws before any row is created.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    obj = (io.realm.com_jalretia_iris_models_realm_AppointmentRealmProxy) realm.createObjectInternal(com.jalretia.iris.models.realm.Appointment.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_jalretia_iris_models_realm_AppointmentRealmProxy) realm.createObjectInternal(com.jalretia.iris.models.realm.Appointment.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }
        // From here on, the existing and the newly created objects are filled the same way through
        // the setters, which are now past construction.
        final com_jalretia_iris_models_realm_AppointmentRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) obj;
        if (json.has("iCalID")) {
            if (json.isNull("iCalID")) {
                objProxy.realmSet$iCalID(null);
            } else {
                objProxy.realmSet$iCalID((String) json.getString("iCalID"));
            }
        }
        if (json.has("zimbraID")) {
            if (json.isNull("zimbraID")) {
                objProxy.realmSet$zimbraID(null);
            } else {
                objProxy.realmSet$zimbraID((String) json.getString("zimbraID"));
            }
        }
        if (json.has("parentID")) {
            if (json.isNull("parentID")) {
                objProxy.realmSet$parentID(null);
            } else {
                objProxy.realmSet$parentID((String) json.getString("parentID"));
            }
        }
        if (json.has("folderID")) {
            if (json.isNull("folderID")) {
                objProxy.realmSet$folderID(null);
            } else {
                objProxy.realmSet$folderID((String) json.getString("folderID"));
            }
        }
        if (json.has("revisionNumber")) {
            if (json.isNull("revisionNumber")) {
                objProxy.realmSet$revisionNumber(null);
            } else {
                objProxy.realmSet$revisionNumber((int) json.getInt("revisionNumber"));
            }
        }
        // The live managed list, the JSON object, the key and the update flag go to ProxyUtils,
        // which decides how the list is filled from the JSON value.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$instancesTS(), json, "instancesTS", update);
        // duration is required, so an explicit JSON null throws instead of being stored; a missing
        // key leaves the stored value as it is.
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                objProxy.realmSet$duration((long) json.getLong("duration"));
            }
        }
        if (json.has("commaSeparatedTagNames")) {
            if (json.isNull("commaSeparatedTagNames")) {
                objProxy.realmSet$commaSeparatedTagNames(null);
            } else {
                objProxy.realmSet$commaSeparatedTagNames((String) json.getString("commaSeparatedTagNames"));
            }
        }
        if (json.has("flags")) {
            if (json.isNull("flags")) {
                objProxy.realmSet$flags(null);
            } else {
                objProxy.realmSet$flags((String) json.getString("flags"));
            }
        }
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$repetitionExceptions(), json, "repetitionExceptions", update);
        if (json.has("isRecurrent")) {
            if (json.isNull("isRecurrent")) {
                objProxy.realmSet$isRecurrent(null);
            } else {
                objProxy.realmSet$isRecurrent((boolean) json.getBoolean("isRecurrent"));
            }
        }
        // A non-null JSON object becomes an embedded Invite built by InviteRealmProxy, with this
        // Appointment as its parent under "_invite"; JSON null clears the link.
        if (json.has("_invite")) {
            if (json.isNull("_invite")) {
                objProxy.realmSet$_invite(null);
            } else {
                com_jalretia_iris_models_realm_InviteRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, (RealmModel) objProxy, "_invite", json.getJSONObject("_invite"), update);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain, unmanaged Appointment, then stores it
     * with copyToRealmOrUpdate, so a uuid that already exists updates that row instead of adding a
     * duplicate. Each NULL token is consumed with skipValue before the setter runs, so the reader
     * stays positioned on the next name. Unknown keys are skipped, and a null duration throws.
     */
    @SuppressWarnings("cast")
    public static com.jalretia.iris.models.realm.Appointment createUsingJsonStream(Realm realm,
            JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The plain Appointment is used here rather than a proxy, so these setters write to the
        // object's own fields and none of the proxy rules apply until the final copy.
        final com.jalretia.iris.models.realm.Appointment obj = new com.jalretia.iris.models.realm.Appointment();
        final com_jalretia_iris_models_realm_AppointmentRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                // The flag is set even when the value is JSON null, so only a missing uuid key
                // fails the check after endObject.
                jsonHasPrimaryKey = true;
            } else if (name.equals("iCalID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$iCalID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$iCalID(null);
                }
            } else if (name.equals("zimbraID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zimbraID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zimbraID(null);
                }
            } else if (name.equals("parentID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parentID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parentID(null);
                }
            } else if (name.equals("folderID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderID(null);
                }
            } else if (name.equals("revisionNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$revisionNumber((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$revisionNumber(null);
                }
            } else if (name.equals("instancesTS")) {
                // The whole JSON array is read into a new list, which replaces the plain object's
                // list.
                objProxy.realmSet$instancesTS(ProxyUtils.createRealmListWithJsonStream(Long.class, reader));
            } else if (name.equals("duration")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duration((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                }
            } else if (name.equals("commaSeparatedTagNames")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$commaSeparatedTagNames((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$commaSeparatedTagNames(null);
                }
            } else if (name.equals("flags")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$flags((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$flags(null);
                }
            } else if (name.equals("repetitionExceptions")) {
                objProxy.realmSet$repetitionExceptions(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("isRecurrent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isRecurrent((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isRecurrent(null);
                }
            } else if (name.equals("_invite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_invite(null);
                } else {
                    // The nested object is read by InviteRealmProxy and stored on the plain
                    // Appointment; it reaches the Realm as an embedded object during
                    // copyToRealmOrUpdate.
                    objProxy.realmSet$_invite(com_jalretia_iris_models_realm_InviteRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object has been read, so a missing uuid is found
        // even when it would have been the last key.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy: the context must be set before new so that
     * realm$injectObjectContext can read it, and acceptDefaultValue is false so default values do
     * not overwrite the row; clear then resets the context for the next construction on this
     * thread.
     */
    static com_jalretia_iris_models_realm_AppointmentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.jalretia.iris.models.realm.Appointment.class), false, Collections.<String>emptyList());
        io.realm.com_jalretia_iris_models_realm_AppointmentRealmProxy proxyObject = new io.realm.com_jalretia_iris_models_realm_AppointmentRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Entry point for copying an unmanaged or foreign Appointment into this Realm. An unfrozen
     * managed object from the same Realm file is returned unchanged, and one owned by a Realm on
     * another thread throws. With update true, the uuid is looked up: a match is wrapped, cached
     * and handed to update, which overwrites its columns; no match sends the object to copy, which
     * creates a new row. For example update true with uuid "a" absent still ends in copy, which
     * then fails like a plain create would if the key appears meanwhile. The cache maps source
     * objects to managed proxies, so an object reached twice in one call graph is stored only
     * once.
     */
    public static com.jalretia.iris.models.realm.Appointment copyOrUpdate(Realm realm, AppointmentColumnInfo columnInfo, com.jalretia.iris.models.realm.Appointment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already copied in this operation returns the proxy made earlier, which
        // also ends reference cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.jalretia.iris.models.realm.Appointment) cachedRealmObject;
        }

        com.jalretia.iris.models.realm.Appointment realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.jalretia.iris.models.realm.Appointment.class);
            long pkColumnKey = columnInfo.uuidColKey;
            String value = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$uuid();
            long objKey = table.findFirstString(pkColumnKey, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_jalretia_iris_models_realm_AppointmentRealmProxy();
                    // The source is cached before update runs, so references back to this
                    // Appointment from its children resolve to the existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged Appointment. All plain values and lists are collected in
     * an OsObjectBuilder, and createNewObject then makes the row with them, uuid included, in one
     * step. The new proxy is cached before the embedded Invite is handled, so objects that lead
     * back to this Appointment find it in the cache. An Invite that is already in the cache
     * throws, because an embedded object can have only one parent.
     */
    public static com.jalretia.iris.models.realm.Appointment copy(Realm realm, AppointmentColumnInfo columnInfo, com.jalretia.iris.models.realm.Appointment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.jalretia.iris.models.realm.Appointment) cachedRealmObject;
        }

        com_jalretia_iris_models_realm_AppointmentRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) newObject;
        Table table = realm.getTable(com.jalretia.iris.models.realm.Appointment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.iCalIDColKey, realmObjectSource.realmGet$iCalID());
        builder.addString(columnInfo.zimbraIDColKey, realmObjectSource.realmGet$zimbraID());
        builder.addString(columnInfo.parentIDColKey, realmObjectSource.realmGet$parentID());
        builder.addString(columnInfo.folderIDColKey, realmObjectSource.realmGet$folderID());
        builder.addInteger(columnInfo.revisionNumberColKey, realmObjectSource.realmGet$revisionNumber());
        builder.addLongList(columnInfo.instancesTSColKey, realmObjectSource.realmGet$instancesTS());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addString(columnInfo.commaSeparatedTagNamesColKey, realmObjectSource.realmGet$commaSeparatedTagNames());
        builder.addString(columnInfo.flagsColKey, realmObjectSource.realmGet$flags());
        builder.addStringList(columnInfo.repetitionExceptionsColKey, realmObjectSource.realmGet$repetitionExceptions());
        builder.addBoolean(columnInfo.isRecurrentColKey, realmObjectSource.realmGet$isRecurrent());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        // The proxy must exist, and be cached, before the Invite is created, because
        // createEmbeddedObject is called on this proxy's row.
        com_jalretia_iris_models_realm_AppointmentRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.jalretia.iris.models.realm.Invite _inviteObj = realmObjectSource.realmGet$_invite();
        if (_inviteObj == null) {
            realmObjectCopy.realmSet$_invite(null);
        } else {
            com.jalretia.iris.models.realm.Invite cache_invite = (com.jalretia.iris.models.realm.Invite) cache.get(_inviteObj);
            if (cache_invite != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache_invite.toString()");
            } else {
                // Creates the Invite row as a child of the new Appointment row in the _invite
                // column and returns its object key, which newProxyInstance on InviteRealmProxy
                // then wraps.
                long embeddedObjKey = ((RealmObjectProxy) realmObjectCopy).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo._inviteColKey, RealmFieldType.OBJECT);
                Table embeddedRealmObjectTable = realm.getTable(com.jalretia.iris.models.realm.Invite.class);
                com_jalretia_iris_models_realm_InviteRealmProxy embeddedRealmObjectCopy = com_jalretia_iris_models_realm_InviteRealmProxy.newProxyInstance(realm, embeddedRealmObjectTable.getUncheckedRow(embeddedObjKey));
                cache.put(_inviteObj, (RealmObjectProxy) embeddedRealmObjectCopy);
                // The embedded proxy is cached before its fields are filled, so a second path to
                // the same source Invite hits the one-parent check above.
                com_jalretia_iris_models_realm_InviteRealmProxy.updateEmbeddedObject(realm, _inviteObj, embeddedRealmObjectCopy, cache, flags);
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Appointment straight into the table without returning a proxy, and returns the
     * object key of its row. An unfrozen managed object from the same Realm file returns its
     * existing key untouched. Otherwise a uuid that already exists goes to
     * throwDuplicatePrimaryKeyException instead of being overwritten, and a new row is created
     * with the uuid as its key. Null scalars are skipped, so those columns keep whatever
     * createRowWithPrimaryKey gave them, and non-null lists are appended element by element.
     */
    public static long insert(Realm realm, com.jalretia.iris.models.realm.Appointment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedInstance = (RealmObjectProxy) object;
            if (cachedInstance.realmGet$proxyState().getRealm$realm() != null && cachedInstance.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedInstance.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.jalretia.iris.models.realm.Appointment.class);
        long tableNativePtr = table.getNativePtr();
        AppointmentColumnInfo columnInfo = (AppointmentColumnInfo) realm.getSchema().getColumnInfo(com.jalretia.iris.models.realm.Appointment.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$uuid();
        // A null uuid skips the lookup, so createRowWithPrimaryKey is asked for a row whose
        // primary key is null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the Invite is handled, so a later reference to this same object
        // within the operation reuses this row.
        cache.put(object, rowIndex);
        String realmGet$iCalID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$iCalID();
        if (realmGet$iCalID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iCalIDColKey, rowIndex, realmGet$iCalID, false);
        }
        String realmGet$zimbraID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$zimbraID();
        if (realmGet$zimbraID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zimbraIDColKey, rowIndex, realmGet$zimbraID, false);
        }
        String realmGet$parentID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$parentID();
        if (realmGet$parentID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIDColKey, rowIndex, realmGet$parentID, false);
        }
        String realmGet$folderID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$folderID();
        if (realmGet$folderID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, rowIndex, realmGet$folderID, false);
        }
        Integer realmGet$revisionNumber = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$revisionNumber();
        if (realmGet$revisionNumber != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.revisionNumberColKey, rowIndex, realmGet$revisionNumber, false);
        }
        RealmList<Long> instancesTSList = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$instancesTS();
        if (instancesTSList != null) {
            OsList instancesTSOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.instancesTSColKey);
            for (Long instancesTSItem : instancesTSList) {
                if (instancesTSItem == null) {
                    instancesTSOsList.addNull();
                } else {
                    instancesTSOsList.addLong(instancesTSItem);
                }
            }
        }
        // duration is primitive and required, so it is always written and has no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$duration(), false);
        String realmGet$commaSeparatedTagNames = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$commaSeparatedTagNames();
        if (realmGet$commaSeparatedTagNames != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commaSeparatedTagNamesColKey, rowIndex, realmGet$commaSeparatedTagNames, false);
        }
        String realmGet$flags = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$flags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
        }
        RealmList<String> repetitionExceptionsList = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$repetitionExceptions();
        if (repetitionExceptionsList != null) {
            OsList repetitionExceptionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.repetitionExceptionsColKey);
            for (String repetitionExceptionsItem : repetitionExceptionsList) {
                if (repetitionExceptionsItem == null) {
                    repetitionExceptionsOsList.addNull();
                } else {
                    repetitionExceptionsOsList.addString(repetitionExceptionsItem);
                }
            }
        }
        Boolean realmGet$isRecurrent = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$isRecurrent();
        if (realmGet$isRecurrent != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecurrentColKey, rowIndex, realmGet$isRecurrent, false);
        }

        com.jalretia.iris.models.realm.Invite _inviteObj = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$_invite();
        if (_inviteObj != null) {
            // Finding the Invite in the cache means it was already inserted under another parent,
            // which an embedded object does not allow.
            Long cache__invite = cache.get(_inviteObj);
            if (cache__invite != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "+cache__invite.toString());
            } else {
                // InviteRealmProxy receives this table, the _invite column and this row's key, so
                // it can create the embedded row under this Appointment.
                com_jalretia_iris_models_realm_InviteRealmProxy.insert(realm, table, columnInfo._inviteColKey, rowIndex, _inviteObj, cache);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column keys are looked up once,
     * then each object gets the same per-field writes. Objects already in the cache are skipped,
     * so an object that appears twice is written once. An unfrozen managed object from the same
     * Realm file is only recorded in the cache with its existing key. A uuid already present in
     * the table still goes to throwDuplicatePrimaryKeyException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.jalretia.iris.models.realm.Appointment.class);
        long tableNativePtr = table.getNativePtr();
        AppointmentColumnInfo columnInfo = (AppointmentColumnInfo) realm.getSchema().getColumnInfo(com.jalretia.iris.models.realm.Appointment.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com.jalretia.iris.models.realm.Appointment object = null;
        while (objects.hasNext()) {
            object = (com.jalretia.iris.models.realm.Appointment) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy cachedInstance = (RealmObjectProxy) object;
                    if (cachedInstance.realmGet$proxyState().getRealm$realm() != null && cachedInstance.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Recording the existing key lets later references to this managed object
                        // resolve without writing its row again.
                        cache.put(object, cachedInstance.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$iCalID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$iCalID();
                if (realmGet$iCalID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iCalIDColKey, rowIndex, realmGet$iCalID, false);
                }
                String realmGet$zimbraID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$zimbraID();
                if (realmGet$zimbraID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zimbraIDColKey, rowIndex, realmGet$zimbraID, false);
                }
                String realmGet$parentID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$parentID();
                if (realmGet$parentID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentIDColKey, rowIndex, realmGet$parentID, false);
                }
                String realmGet$folderID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$folderID();
                if (realmGet$folderID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, rowIndex, realmGet$folderID, false);
                }
                Integer realmGet$revisionNumber = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$revisionNumber();
                if (realmGet$revisionNumber != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.revisionNumberColKey, rowIndex, realmGet$revisionNumber, false);
                }
                RealmList<Long> instancesTSList = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$instancesTS();
                if (instancesTSList != null) {
                    OsList instancesTSOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.instancesTSColKey);
                    for (Long instancesTSItem : instancesTSList) {
                        if (instancesTSItem == null) {
                            instancesTSOsList.addNull();
                        } else {
                            instancesTSOsList.addLong(instancesTSItem);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$duration(), false);
                String realmGet$commaSeparatedTagNames = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$commaSeparatedTagNames();
                if (realmGet$commaSeparatedTagNames != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commaSeparatedTagNamesColKey, rowIndex, realmGet$commaSeparatedTagNames, false);
                }
                String realmGet$flags = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$flags();
                if (realmGet$flags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
                }
                RealmList<String> repetitionExceptionsList = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$repetitionExceptions();
                if (repetitionExceptionsList != null) {
                    OsList repetitionExceptionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.repetitionExceptionsColKey);
                    for (String repetitionExceptionsItem : repetitionExceptionsList) {
                        if (repetitionExceptionsItem == null) {
                            repetitionExceptionsOsList.addNull();
                        } else {
                            repetitionExceptionsOsList.addString(repetitionExceptionsItem);
                        }
                    }
                }
                Boolean realmGet$isRecurrent = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$isRecurrent();
                if (realmGet$isRecurrent != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecurrentColKey, rowIndex, realmGet$isRecurrent, false);
                }

                com.jalretia.iris.models.realm.Invite _inviteObj = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$_invite();
                if (_inviteObj != null) {
                    Long cache__invite = cache.get(_inviteObj);
                    if (cache__invite != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "+cache__invite.toString());
                    } else {
                        com_jalretia_iris_models_realm_InviteRealmProxy.insert(realm, table, columnInfo._inviteColKey, rowIndex, _inviteObj, cache);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same uuid is reused and every column is
     * overwritten to match the object. Null scalars become null cells instead of being skipped,
     * both lists are emptied and then refilled, and a null Invite clears the link. For example an
     * existing row with flags "x", written from an object whose flags is null, ends with flags
     * null. The unfrozen managed object from the same Realm file is still returned by key without
     * any writes.
     */
    public static long insertOrUpdate(Realm realm, com.jalretia.iris.models.realm.Appointment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedInstance = (RealmObjectProxy) object;
            if (cachedInstance.realmGet$proxyState().getRealm$realm() != null && cachedInstance.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedInstance.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.jalretia.iris.models.realm.Appointment.class);
        long tableNativePtr = table.getNativePtr();
        AppointmentColumnInfo columnInfo = (AppointmentColumnInfo) realm.getSchema().getColumnInfo(com.jalretia.iris.models.realm.Appointment.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Unlike insert, a match is not an error; the found row is the one that gets overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$iCalID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$iCalID();
        if (realmGet$iCalID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iCalIDColKey, rowIndex, realmGet$iCalID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iCalIDColKey, rowIndex, false);
        }
        String realmGet$zimbraID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$zimbraID();
        if (realmGet$zimbraID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zimbraIDColKey, rowIndex, realmGet$zimbraID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zimbraIDColKey, rowIndex, false);
        }
        String realmGet$parentID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$parentID();
        if (realmGet$parentID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIDColKey, rowIndex, realmGet$parentID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIDColKey, rowIndex, false);
        }
        String realmGet$folderID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$folderID();
        if (realmGet$folderID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, rowIndex, realmGet$folderID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.folderIDColKey, rowIndex, false);
        }
        Integer realmGet$revisionNumber = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$revisionNumber();
        if (realmGet$revisionNumber != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.revisionNumberColKey, rowIndex, realmGet$revisionNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.revisionNumberColKey, rowIndex, false);
        }
        // The list is emptied before appending, so old elements do not remain after an update; if
        // the source list is null the column ends up empty.
        OsList instancesTSOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.instancesTSColKey);
        instancesTSOsList.removeAll();
        RealmList<Long> instancesTSList = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$instancesTS();
        if (instancesTSList != null) {
            for (Long instancesTSItem : instancesTSList) {
                if (instancesTSItem == null) {
                    instancesTSOsList.addNull();
                } else {
                    instancesTSOsList.addLong(instancesTSItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$duration(), false);
        String realmGet$commaSeparatedTagNames = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$commaSeparatedTagNames();
        if (realmGet$commaSeparatedTagNames != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commaSeparatedTagNamesColKey, rowIndex, realmGet$commaSeparatedTagNames, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commaSeparatedTagNamesColKey, rowIndex, false);
        }
        String realmGet$flags = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$flags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flagsColKey, rowIndex, false);
        }
        OsList repetitionExceptionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.repetitionExceptionsColKey);
        repetitionExceptionsOsList.removeAll();
        RealmList<String> repetitionExceptionsList = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$repetitionExceptions();
        if (repetitionExceptionsList != null) {
            for (String repetitionExceptionsItem : repetitionExceptionsList) {
                if (repetitionExceptionsItem == null) {
                    repetitionExceptionsOsList.addNull();
                } else {
                    repetitionExceptionsOsList.addString(repetitionExceptionsItem);
                }
            }
        }
        Boolean realmGet$isRecurrent = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$isRecurrent();
        if (realmGet$isRecurrent != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecurrentColKey, rowIndex, realmGet$isRecurrent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isRecurrentColKey, rowIndex, false);
        }

        // A non-null Invite is written as a new embedded child through
        // InviteRealmProxy.insertOrUpdate; a null one removes whatever Invite the row pointed to
        // before.
        com.jalretia.iris.models.realm.Invite _inviteObj = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$_invite();
        if (_inviteObj != null) {
            Long cache__invite = cache.get(_inviteObj);
            if (cache__invite != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "+cache__invite.toString());
            } else {
                com_jalretia_iris_models_realm_InviteRealmProxy.insertOrUpdate(realm, table, columnInfo._inviteColKey, rowIndex, _inviteObj, cache);
            }
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._inviteColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: it has the same per-object steps, the same skipping of objects
     * already in the cache and the same short cut for managed objects from this Realm file, with
     * the table and column keys resolved once before the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.jalretia.iris.models.realm.Appointment.class);
        long tableNativePtr = table.getNativePtr();
        AppointmentColumnInfo columnInfo = (AppointmentColumnInfo) realm.getSchema().getColumnInfo(com.jalretia.iris.models.realm.Appointment.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com.jalretia.iris.models.realm.Appointment object = null;
        while (objects.hasNext()) {
            object = (com.jalretia.iris.models.realm.Appointment) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy cachedInstance = (RealmObjectProxy) object;
                    if (cachedInstance.realmGet$proxyState().getRealm$realm() != null && cachedInstance.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedInstance.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$iCalID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$iCalID();
                if (realmGet$iCalID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iCalIDColKey, rowIndex, realmGet$iCalID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iCalIDColKey, rowIndex, false);
                }
                String realmGet$zimbraID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$zimbraID();
                if (realmGet$zimbraID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zimbraIDColKey, rowIndex, realmGet$zimbraID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zimbraIDColKey, rowIndex, false);
                }
                String realmGet$parentID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$parentID();
                if (realmGet$parentID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentIDColKey, rowIndex, realmGet$parentID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentIDColKey, rowIndex, false);
                }
                String realmGet$folderID = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$folderID();
                if (realmGet$folderID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, rowIndex, realmGet$folderID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.folderIDColKey, rowIndex, false);
                }
                Integer realmGet$revisionNumber = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$revisionNumber();
                if (realmGet$revisionNumber != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.revisionNumberColKey, rowIndex, realmGet$revisionNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.revisionNumberColKey, rowIndex, false);
                }
                OsList instancesTSOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.instancesTSColKey);
                instancesTSOsList.removeAll();
                RealmList<Long> instancesTSList = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$instancesTS();
                if (instancesTSList != null) {
                    for (Long instancesTSItem : instancesTSList) {
                        if (instancesTSItem == null) {
                            instancesTSOsList.addNull();
                        } else {
                            instancesTSOsList.addLong(instancesTSItem);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$duration(), false);
                String realmGet$commaSeparatedTagNames = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$commaSeparatedTagNames();
                if (realmGet$commaSeparatedTagNames != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commaSeparatedTagNamesColKey, rowIndex, realmGet$commaSeparatedTagNames, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commaSeparatedTagNamesColKey, rowIndex, false);
                }
                String realmGet$flags = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$flags();
                if (realmGet$flags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.flagsColKey, rowIndex, false);
                }
                OsList repetitionExceptionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.repetitionExceptionsColKey);
                repetitionExceptionsOsList.removeAll();
                RealmList<String> repetitionExceptionsList = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) object).realmGet$repetitionExceptions();
                if (repetitionExceptionsList != null) {
                    for (String repetitionExceptionsItem : repetitionExceptionsList) {
                        if (repetitionExceptionsItem == null) {
                            repetitionExceptionsOsList.addNull();
                        } else {
                            repetitionExceptionsOsList.addString(repetitionExceptionsItem);
                        }
                    }
                }
                Boolean realmGet$isRecurrent = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$isRecurrent();
                if (realmGet$isRecurrent != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecurrentColKey, rowIndex, realmGet$isRecurrent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isRecurrentColKey, rowIndex, false);
                }

                com.jalretia.iris.models.realm.Invite _inviteObj = ((com_jalretia_iris_models_realm_AppointmentRealmProxyInterface)object).realmGet$_invite();
                if (_inviteObj != null) {
                    Long cache__invite = cache.get(_inviteObj);
                    if (cache__invite != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "+cache__invite.toString());
                    } else {
                        com_jalretia_iris_models_realm_InviteRealmProxy.insertOrUpdate(realm, table, columnInfo._inviteColKey, rowIndex, _inviteObj, cache);
                    }
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._inviteColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Appointment with the values of a managed one, following links up to
     * maxDepth levels. The cache maps each managed object to its copy and the shallowest depth it
     * was copied at. A copy already made at the same depth or a shallower one is returned as-is.
     * When the object is reached again at a shallower depth, the same unmanaged object is filled
     * again with the lower depth recorded, so links that were cut off before can now be followed.
     * A null object, or a depth past maxDepth, gives null.
     */
    public static com.jalretia.iris.models.realm.Appointment createDetachedCopy(com.jalretia.iris.models.realm.Appointment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.jalretia.iris.models.realm.Appointment unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.jalretia.iris.models.realm.Appointment();
            // The new copy is cached before its fields are copied, so a cycle that leads back here
            // returns this object instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.jalretia.iris.models.realm.Appointment) cachedObject.object;
            }
            unmanagedObject = (com.jalretia.iris.models.realm.Appointment) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        com_jalretia_iris_models_realm_AppointmentRealmProxyInterface unmanagedCopy = (com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) unmanagedObject;
        com_jalretia_iris_models_realm_AppointmentRealmProxyInterface realmSource = (com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of uuid
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());

        // Deep copy of iCalID
        unmanagedCopy.realmSet$iCalID(realmSource.realmGet$iCalID());

        // Deep copy of zimbraID
        unmanagedCopy.realmSet$zimbraID(realmSource.realmGet$zimbraID());

        // Deep copy of parentID
        unmanagedCopy.realmSet$parentID(realmSource.realmGet$parentID());

        // Deep copy of folderID
        unmanagedCopy.realmSet$folderID(realmSource.realmGet$folderID());

        // Deep copy of revisionNumber
        unmanagedCopy.realmSet$revisionNumber(realmSource.realmGet$revisionNumber());

        // Deep copy of instancesTS
        unmanagedCopy.realmSet$instancesTS(new RealmList<Long>());
        // Copying into a new unmanaged RealmList keeps the detached object from sharing the
        // managed list; the elements are read once, here, through addAll.
        unmanagedCopy.realmGet$instancesTS().addAll(realmSource.realmGet$instancesTS());

        // Deep copy of duration
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());

        // Deep copy of commaSeparatedTagNames
        unmanagedCopy.realmSet$commaSeparatedTagNames(realmSource.realmGet$commaSeparatedTagNames());

        // Deep copy of flags
        unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());

        // Deep copy of repetitionExceptions
        unmanagedCopy.realmSet$repetitionExceptions(new RealmList<String>());
        // Same approach as instancesTS: a new unmanaged list that holds copies of the managed
        // strings.
        unmanagedCopy.realmGet$repetitionExceptions().addAll(realmSource.realmGet$repetitionExceptions());

        // Deep copy of isRecurrent
        unmanagedCopy.realmSet$isRecurrent(realmSource.realmGet$isRecurrent());

        // Deep copy of _invite
        unmanagedCopy.realmSet$_invite(com_jalretia_iris_models_realm_InviteRealmProxy.createDetachedCopy(realmSource.realmGet$_invite(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with the values of newObject. The plain
     * values and lists, uuid included, go into a builder that updateExistingTopLevelObject applies
     * to the existing row at the end. A null Invite goes through the builder as a null link. A
     * non-null one is created at once as a new embedded child on realmObject's row and filled by
     * InviteRealmProxy, using the same cache and the same one-parent check as copy. Returns
     * realmObject, the same proxy that was passed in.
     */
    static com.jalretia.iris.models.realm.Appointment update(Realm realm, AppointmentColumnInfo columnInfo, com.jalretia.iris.models.realm.Appointment realmObject, com.jalretia.iris.models.realm.Appointment newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_jalretia_iris_models_realm_AppointmentRealmProxyInterface realmObjectTarget = (com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) realmObject;
        com_jalretia_iris_models_realm_AppointmentRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_AppointmentRealmProxyInterface) newObject;
        Table table = realm.getTable(com.jalretia.iris.models.realm.Appointment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.iCalIDColKey, realmObjectSource.realmGet$iCalID());
        builder.addString(columnInfo.zimbraIDColKey, realmObjectSource.realmGet$zimbraID());
        builder.addString(columnInfo.parentIDColKey, realmObjectSource.realmGet$parentID());
        builder.addString(columnInfo.folderIDColKey, realmObjectSource.realmGet$folderID());
        builder.addInteger(columnInfo.revisionNumberColKey, realmObjectSource.realmGet$revisionNumber());
        builder.addLongList(columnInfo.instancesTSColKey, realmObjectSource.realmGet$instancesTS());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addString(columnInfo.commaSeparatedTagNamesColKey, realmObjectSource.realmGet$commaSeparatedTagNames());
        builder.addString(columnInfo.flagsColKey, realmObjectSource.realmGet$flags());
        builder.addStringList(columnInfo.repetitionExceptionsColKey, realmObjectSource.realmGet$repetitionExceptions());
        builder.addBoolean(columnInfo.isRecurrentColKey, realmObjectSource.realmGet$isRecurrent());

        com.jalretia.iris.models.realm.Invite _inviteObj = realmObjectSource.realmGet$_invite();
        if (_inviteObj == null) {
            builder.addNull(columnInfo._inviteColKey);
        } else {
            com.jalretia.iris.models.realm.Invite cache_invite = (com.jalretia.iris.models.realm.Invite) cache.get(_inviteObj);
            if (cache_invite != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache_invite.toString()");
            } else {
                long embeddedObjKey = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo._inviteColKey, RealmFieldType.OBJECT);
                Table embeddedRealmObjectTable = realm.getTable(com.jalretia.iris.models.realm.Invite.class);
                com_jalretia_iris_models_realm_InviteRealmProxy embeddedRealmObjectCopy = com_jalretia_iris_models_realm_InviteRealmProxy.newProxyInstance(realm, embeddedRealmObjectTable.getUncheckedRow(embeddedObjKey));
                cache.put(_inviteObj, (RealmObjectProxy) embeddedRealmObjectCopy);
                com_jalretia_iris_models_realm_InviteRealmProxy.updateEmbeddedObject(realm, _inviteObj, embeddedRealmObjectCopy, cache, flags);
            }
        }

        // The builder's values are written to the row only here, after the embedded Invite has
        // been handled.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Gives "Invalid object" for a deleted or closed object, since the getters would otherwise
     * fail. Lists appear as their size only and _invite as "Invite" or "null", so for example two
     * instance timestamps show as {instancesTS:RealmList<Long>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Appointment = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iCalID:");
        stringBuilder.append(realmGet$iCalID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zimbraID:");
        stringBuilder.append(realmGet$zimbraID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentID:");
        stringBuilder.append(realmGet$parentID() != null ? realmGet$parentID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folderID:");
        stringBuilder.append(realmGet$folderID() != null ? realmGet$folderID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{revisionNumber:");
        stringBuilder.append(realmGet$revisionNumber() != null ? realmGet$revisionNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instancesTS:");
        stringBuilder.append("RealmList<Long>[").append(realmGet$instancesTS().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commaSeparatedTagNames:");
        stringBuilder.append(realmGet$commaSeparatedTagNames() != null ? realmGet$commaSeparatedTagNames() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flags:");
        stringBuilder.append(realmGet$flags() != null ? realmGet$flags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repetitionExceptions:");
        stringBuilder.append("RealmList<String>[").append(realmGet$repetitionExceptions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRecurrent:");
        stringBuilder.append(realmGet$isRecurrent() != null ? realmGet$isRecurrent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_invite:");
        stringBuilder.append(realmGet$_invite() != null ? "Invite" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the helpers in this class access to the Realm and row behind a managed object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from where the row lives, not from its field values: the Realm file path, the table
     * name and the object key, combined with the usual 17 and 31 factors. The key's two 32-bit
     * halves are XORed, so a key of 5 adds 5. The hash therefore stays the same while fields
     * change, and it does not include the Realm version, so proxies that equals treats as
     * different can still have the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 
          31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 
          31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 
          31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class, come from the same Realm file, are
     * both frozen or both live, see the same Realm version and point at the same table and object
     * key. Field values are never compared, so a frozen and a live proxy of the same row are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        @SuppressWarnings("unchecked")
        com_jalretia_iris_models_realm_AppointmentRealmProxy aAppointment = (com_jalretia_iris_models_realm_AppointmentRealmProxy)o;

        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm thisRealm = aAppointment.proxyState.getRealm$realm();
        String path1 = otherRealm.getPath();
        String path2 = thisRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;

        // A frozen proxy and a live one never compare equal, even when they share the same path,
        // table and key.
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) {
            return false;
        }
        // Proxies read at different versions of the Realm are not equal, even for the same row.
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aAppointment.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // Same file, state, version and table, so the object key alone now decides whether this is
        // the same row.
        if (proxyState.getRow$realm().getObjectKey() != aAppointment.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
