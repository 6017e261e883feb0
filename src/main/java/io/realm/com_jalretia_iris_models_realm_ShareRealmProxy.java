/*
 * Backs the Share model with a database row: each property accessor reads or writes one column of
 * the row held in proxyState, using column keys that ShareColumnInfo resolves from the schema by
 * property name. Static helpers move data in and out of the database: two JSON loaders fill
 * objects field by field through the setters, copy and update push a Share's values through an
 * OsObjectBuilder, insert and insertOrUpdate write straight to a native table pointer under an
 * embedded parent, and createDetachedCopy reads a managed object back into a plain Share.
 * newProxyInstance passes realm, row and column keys to a new proxy through a thread-local
 * context, which realm$injectObjectContext reads once. The constructor body then marks
 * construction finished.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalretia.iris.models.realm.Share;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Share whose accessors are routed to a database row instead of Java fields. It also
 * implements the proxy interface, and the static helpers cast every Share, managed or plain, to
 * that interface. Because of that cast, the same realmGet$/realmSet$ calls work on either kind of
 * object.
 */
public class com_jalretia_iris_models_realm_ShareRealmProxy extends Share
        implements RealmObjectProxy, com_jalretia_iris_models_realm_ShareRealmProxyInterface {

    /**
     * Holds one column key for each persisted property of Share, resolved by name against the
     * schema. Every accessor and every static writer indexes the row through these keys. A
     * property added to the schema therefore needs a field here, a line in the schema constructor
     * and a line in copy(ColumnInfo, ColumnInfo). Without all three, the new column either has no
     * key or loses its key when the info is copied.
     */
    static final class ShareColumnInfo extends ColumnInfo {
        /**
         * Column keys for the sixteen properties, declared in the same order as
         * createExpectedObjectSchemaInfo. Each key is filled once by the schema constructor, or
         * copied from another instance by copy(ColumnInfo, ColumnInfo).
         */
        long ownerIdColKey;
        long ownerEmailColKey;
        long ownerNameColKey;
        long folderIDColKey;
        long folderUUIDColKey;
        long folderPathColKey;
        long folderNameColKey;
        long viewColKey;
        long rightsColKey;
        long granteeTypeColKey;
        long granteeIDColKey;
        long granteeNameColKey;
        long granteeEmailColKey;
        long midColKey;
        long actionTypeColKey;
        long isCheckedColKey;

        /**
         * Looks up the Share object schema and records the key for each of the sixteen properties.
         * The 16 given to super matches the number of addColumnDetails calls below; it is the
         * capacity the base class reserves for column details.
         */
        ShareColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // "Share" must match the internal class name used in createExpectedObjectSchemaInfo
            // and in ClassNameHelper, or the lookup targets a different object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Share");
            // The Java name and the internal column name are passed as the same string because no
            // property is stored under a different name. Each call returns that column's key and
            // registers its details in the base class.
            this.ownerIdColKey = this.addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
            this.ownerEmailColKey = this.addColumnDetails("ownerEmail", "ownerEmail", objectSchemaInfo);
            this.ownerNameColKey = this.addColumnDetails("ownerName", "ownerName", objectSchemaInfo);
            this.folderIDColKey = this.addColumnDetails("folderID", "folderID", objectSchemaInfo);
            this.folderUUIDColKey = this.addColumnDetails("folderUUID", "folderUUID", objectSchemaInfo);
            this.folderPathColKey = this.addColumnDetails("folderPath", "folderPath", objectSchemaInfo);
            this.folderNameColKey = this.addColumnDetails("folderName", "folderName", objectSchemaInfo);
            this.viewColKey = this.addColumnDetails("view", "view", objectSchemaInfo);
            this.rightsColKey = this.addColumnDetails("rights", "rights", objectSchemaInfo);
            this.granteeTypeColKey = this.addColumnDetails("granteeType", "granteeType", objectSchemaInfo);
            this.granteeIDColKey = this.addColumnDetails("granteeID", "granteeID", objectSchemaInfo);
            this.granteeNameColKey = this.addColumnDetails("granteeName", "granteeName", objectSchemaInfo);
            this.granteeEmailColKey = this.addColumnDetails("granteeEmail", "granteeEmail", objectSchemaInfo);
            this.midColKey = this.addColumnDetails("mid", "mid", objectSchemaInfo);
            this.actionTypeColKey = this.addColumnDetails("actionType", "actionType", objectSchemaInfo);
            this.isCheckedColKey = this.addColumnDetails("isChecked", "isChecked", objectSchemaInfo);
        }

        /**
         * Copy constructor. super copies the details the base class holds. The explicit copy then
         * transfers the sixteen subclass keys, which the base class does not know about. mutable
         * is forwarded unchanged, so the new instance is as mutable as the caller asked for.
         */
        ShareColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        /**
         * Factory the base class calls to make a mutable or immutable snapshot. It returns a
         * ShareColumnInfo, so the casts to ShareColumnInfo elsewhere in this class still hold for
         * copied instances.
         */
        protected final ColumnInfo copy(boolean mutable) {
            return new ShareColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be ShareColumnInfo, or the casts throw ClassCastException.
         * Each key is copied one by one. If a line is missing, the destination keeps its old key
         * for that column and reads or writes go to whatever column that old key names.
         */
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            ShareColumnInfo src = (ShareColumnInfo)rawSrc;
            ShareColumnInfo dst = (ShareColumnInfo)rawDst;
            dst.ownerIdColKey = src.ownerIdColKey;
            dst.ownerEmailColKey = src.ownerEmailColKey;
            dst.ownerNameColKey = src.ownerNameColKey;
            dst.folderIDColKey = src.folderIDColKey;
            dst.folderUUIDColKey = src.folderUUIDColKey;
            dst.folderPathColKey = src.folderPathColKey;
            dst.folderNameColKey = src.folderNameColKey;
            dst.viewColKey = src.viewColKey;
            dst.rightsColKey = src.rightsColKey;
            dst.granteeTypeColKey = src.granteeTypeColKey;
            dst.granteeIDColKey = src.granteeIDColKey;
            dst.granteeNameColKey = src.granteeNameColKey;
            dst.granteeEmailColKey = src.granteeEmailColKey;
            dst.midColKey = src.midColKey;
            dst.actionTypeColKey = src.actionTypeColKey;
            dst.isCheckedColKey = src.isCheckedColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this object's table, taken from the thread-local context by
     * realm$injectObjectContext. It is null until injection, so every accessor requires injection
     * to have happened first.
     */
    private com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo columnInfo;
    /**
     * Per-object binding: the realm, the row, whether defaults are accepted during construction,
     * the excluded fields, and the construction-finished flag that every setter consults.
     */
    private ProxyState<Share> proxyState;

    /**
     * Marks construction finished, so later setter calls write straight to the row instead of
     * taking the default-value path. Nothing in this class assigns proxyState before this line. It
     * must already be set by realm$injectObjectContext when the body runs, or this line throws
     * NullPointerException.
     */
    com_jalretia_iris_models_realm_ShareRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the thread-local object context that newProxyInstance
     * filled with objectContext.set on the same thread. The null check makes the method act only
     * once per object, so later calls keep the first binding, even if the context has changed
     * since.
     */
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            this.columnInfo = (com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo)context.getColumnInfo();
            this.proxyState = new ProxyState(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            // This flag decides what setters called during construction do. When true, they write
            // the value as a default through the table. When false, they drop the value.
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }

    }

    /**
     * Reads the ownerId string from the bound row after checkIfValid has checked that the owning
     * realm can still be used. A null column comes back as null, because the schema marks ownerId
     * as not required.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$ownerId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.ownerIdColKey);
    }

    /**
     * Setters follow three paths. After construction, the setter checks the realm and writes the
     * value, clearing the column for null. During construction with defaults accepted, it writes
     * through the table with the last argument true, so the value is written as a default. During
     * construction without that flag, the call does nothing. Example: newProxyInstance sets
     * acceptDefault to false, so any ownerId set before setConstructionFinished on such a proxy
     * leaves the row unchanged.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$ownerId(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            // ownerId is nullable in the schema, so null becomes setNull and the method returns
            // before it reaches setString.
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.ownerIdColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.ownerIdColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            // In the default-value path the row is reached through its table and object key,
            // because Table.setNull and Table.setString take the object key and the default flag
            // as explicit arguments.
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.ownerIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.ownerIdColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable ownerEmail column of the bound row after the realm validity check; an
     * empty column returns null.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$ownerEmail() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.ownerEmailColKey);
    }

    /**
     * Same three-way logic as realmSet$ownerId, applied to the ownerEmail column; null clears the
     * column in both writing paths.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$ownerEmail(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.ownerEmailColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.ownerEmailColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.ownerEmailColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.ownerEmailColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable ownerName column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$ownerName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.ownerNameColKey);
    }

    /**
     * Same construction-aware logic as the other nullable string setters, applied to ownerName;
     * null clears the column, and during construction without default acceptance the value is
     * ignored.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$ownerName(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.ownerNameColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.ownerNameColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.ownerNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.ownerNameColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads folderID, a column marked required in createExpectedObjectSchemaInfo, after the
     * validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$folderID() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.folderIDColKey);
    }

    /**
     * Unlike the nullable fields, null is rejected with IllegalArgumentException in both the
     * managed branch and the default-value branch, which matches folderID's required flag in the
     * schema. During construction without default acceptance the value is ignored, null included,
     * and nothing is thrown.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$folderID(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // The throw comes before any write, so the column keeps its previous value and the
                // caller sees the exception instead of a failed native write.
                throw new IllegalArgumentException("Trying to set non-nullable field 'folderID' to null.");
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.folderIDColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                // The same null rule applies in the default-value path, so construction cannot
                // store null as a default for a required column.
                throw new IllegalArgumentException("Trying to set non-nullable field 'folderID' to null.");
            }

            row.getTable().setString(this.columnInfo.folderIDColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the nullable folderUUID column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$folderUUID() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.folderUUIDColKey);
    }

    /**
     * Nullable string setter for folderUUID: null clears the column after construction or during
     * construction with defaults accepted, and is otherwise ignored.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$folderUUID(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.folderUUIDColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.folderUUIDColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.folderUUIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.folderUUIDColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable folderPath column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$folderPath() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.folderPathColKey);
    }

    /**
     * Nullable string setter for folderPath with the same construction-aware branches as
     * realmSet$ownerId.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$folderPath(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.folderPathColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.folderPathColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.folderPathColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.folderPathColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable folderName column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$folderName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.folderNameColKey);
    }

    /**
     * Nullable string setter for folderName; null clears the column in both writing paths.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$folderName(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.folderNameColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.folderNameColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.folderNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.folderNameColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads view, one of the three required string columns, after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$view() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.viewColKey);
    }

    /**
     * Required-field setter like realmSet$folderID: null throws IllegalArgumentException in either
     * writing branch, before the row is touched. During construction without default acceptance
     * the call is ignored.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$view(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'view' to null.");
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.viewColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'view' to null.");
            }

            row.getTable().setString(this.columnInfo.viewColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the required rights column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$rights() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.rightsColKey);
    }

    /**
     * Required-field setter for rights. Null throws in both writing branches, matching the
     * required flag set on rights in createExpectedObjectSchemaInfo.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$rights(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rights' to null.");
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.rightsColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rights' to null.");
            }

            row.getTable().setString(this.columnInfo.rightsColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the nullable granteeType column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$granteeType() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.granteeTypeColKey);
    }

    /**
     * Nullable string setter for granteeType with the shared three-way construction logic.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$granteeType(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.granteeTypeColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.granteeTypeColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.granteeTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.granteeTypeColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable granteeID column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$granteeID() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.granteeIDColKey);
    }

    /**
     * Nullable string setter for granteeID; null clears the column once the realm check has
     * passed.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$granteeID(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.granteeIDColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.granteeIDColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.granteeIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.granteeIDColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable granteeName column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$granteeName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.granteeNameColKey);
    }

    /**
     * Nullable string setter for granteeName using the same branches as the other optional
     * strings.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$granteeName(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.granteeNameColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.granteeNameColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.granteeNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.granteeNameColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable granteeEmail column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$granteeEmail() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.granteeEmailColKey);
    }

    /**
     * Nullable string setter for granteeEmail; a value given during construction without default
     * acceptance is dropped.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$granteeEmail(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.granteeEmailColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.granteeEmailColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.granteeEmailColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.granteeEmailColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable mid column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$mid() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.midColKey);
    }

    /**
     * Nullable string setter for mid, following the same managed, default-value and ignored paths
     * as realmSet$ownerId.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$mid(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.midColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.midColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.midColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.midColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads the nullable actionType column after the validity check.
     */
    @SuppressWarnings("unchecked")
    public String realmGet$actionType() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.actionTypeColKey);
    }

    /**
     * Nullable string setter for actionType; null clears the column in both writing paths.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$actionType(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.actionTypeColKey);
                return;
            }

            this.proxyState.getRow$realm().setString(this.columnInfo.actionTypeColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.actionTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.actionTypeColKey, row.getObjectKey(), value, true);
            }

        }
    }

    /**
     * Reads isChecked as a primitive boolean; the column is required, so there is no null case to
     * map.
     */
    @SuppressWarnings("unchecked")
    public boolean realmGet$isChecked() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.isCheckedColKey);
    }

    /**
     * Boolean setter with the same construction-aware branches as the string setters but no null
     * check, since a primitive cannot be null.
     */
    @SuppressWarnings("unchecked")
    public void realmSet$isChecked(boolean value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.isCheckedColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.isCheckedColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Describes the table this class expects: internal name "Share", sixteen persisted properties,
     * no computed ones, and the embedded flag set, which matches the embedded-object creation used
     * by the JSON and insert paths. Each property line gives the name twice, the field type and
     * three flags. Only the last flag varies: it is true for folderID, view, rights and isChecked.
     * Those are the same four whose setters refuse null or take a primitive.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 16 is the capacity for persisted properties and must match the number of
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Share", true, 16, 0);
        builder.addPersistedProperty("", "ownerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ownerEmail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ownerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "folderID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "folderUUID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "folderPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "folderName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "view", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "rights", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "granteeType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "granteeID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "granteeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "granteeEmail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "actionType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isChecked", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared description built at class load, not a freshly built one, so callers see
     * the same instance every time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema. The Share object schema must exist there,
     * because the ShareColumnInfo constructor looks it up by name.
     */
    public static com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo(schemaInfo);
    }

    /**
     * Creates a new embedded Share under parentProperty of parentObject, then copies each key
     * present in json through the proxy setters. A key that is absent leaves that column of the
     * new row as created. A JSON null clears a nullable string column, is passed on to the setter
     * for folderID, view and rights, and throws for isChecked. Example:
     * {"ownerId":"u1","isChecked":null} sets ownerId to "u1" and then throws
     * IllegalArgumentException, after the embedded object already exists.
     */
    public static Share createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update) throws JSONException {
        Collections.emptyList();
        // The object is created in the realm first, so every setter below writes to a managed row,
        // not to an unmanaged Share.
        Share obj = (Share)realm.createEmbeddedObject(Share.class, parentObject, parentProperty);
        com_jalretia_iris_models_realm_ShareRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)obj;
        String firstName;
        if (json.has("ownerId")) {
            if (json.isNull("ownerId")) {
                objProxy.realmSet$ownerId((String)null);
            } else {
                // JSONObject.getString turns non-string values into their string form, so a
                // numeric 42 is stored as "42" rather than rejected.
                firstName = json.getString("ownerId");
                objProxy.realmSet$ownerId(firstName);
            }
        }

        if (json.has("ownerEmail")) {
            if (json.isNull("ownerEmail")) {
                objProxy.realmSet$ownerEmail((String)null);
            } else {
                firstName = json.getString("ownerEmail");
                objProxy.realmSet$ownerEmail(firstName);
            }
        }

        if (json.has("ownerName")) {
            if (json.isNull("ownerName")) {
                objProxy.realmSet$ownerName((String)null);
            } else {
                firstName = json.getString("ownerName");
                objProxy.realmSet$ownerName(firstName);
            }
        }

        if (json.has("folderID")) {
            if (json.isNull("folderID")) {
                // Null for the required folderID goes to the setter, whose own null check decides
                // between throwing and ignoring; the same holds for view and rights below.
                objProxy.realmSet$folderID((String)null);
            } else {
                firstName = json.getString("folderID");
                objProxy.realmSet$folderID(firstName);
            }
        }

        if (json.has("folderUUID")) {
            if (json.isNull("folderUUID")) {
                objProxy.realmSet$folderUUID((String)null);
            } else {
                firstName = json.getString("folderUUID");
                objProxy.realmSet$folderUUID(firstName);
            }
        }

        if (json.has("folderPath")) {
            if (json.isNull("folderPath")) {
                objProxy.realmSet$folderPath((String)null);
            } else {
                firstName = json.getString("folderPath");
                objProxy.realmSet$folderPath(firstName);
            }
        }

        if (json.has("folderName")) {
            if (json.isNull("folderName")) {
                objProxy.realmSet$folderName((String)null);
            } else {
                firstName = json.getString("folderName");
                objProxy.realmSet$folderName(firstName);
            }
        }

        if (json.has("view")) {
            if (json.isNull("view")) {
                objProxy.realmSet$view((String)null);
            } else {
                firstName = json.getString("view");
                objProxy.realmSet$view(firstName);
            }
        }

        if (json.has("rights")) {
            if (json.isNull("rights")) {
                objProxy.realmSet$rights((String)null);
            } else {
                firstName = json.getString("rights");
                objProxy.realmSet$rights(firstName);
            }
        }

        if (json.has("granteeType")) {
            if (json.isNull("granteeType")) {
                objProxy.realmSet$granteeType((String)null);
            } else {
                firstName = json.getString("granteeType");
                objProxy.realmSet$granteeType(firstName);
            }
        }

        if (json.has("granteeID")) {
            if (json.isNull("granteeID")) {
                objProxy.realmSet$granteeID((String)null);
            } else {
                firstName = json.getString("granteeID");
                objProxy.realmSet$granteeID(firstName);
            }
        }

        if (json.has("granteeName")) {
            if (json.isNull("granteeName")) {
                objProxy.realmSet$granteeName((String)null);
            } else {
                firstName = json.getString("granteeName");
                objProxy.realmSet$granteeName(firstName);
            }
        }

        if (json.has("granteeEmail")) {
            if (json.isNull("granteeEmail")) {
                objProxy.realmSet$granteeEmail((String)null);
            } else {
                firstName = json.getString("granteeEmail");
                objProxy.realmSet$granteeEmail(firstName);
            }
        }

        if (json.has("mid")) {
            if (json.isNull("mid")) {
                objProxy.realmSet$mid((String)null);
            } else {
                firstName = json.getString("mid");
                objProxy.realmSet$mid(firstName);
            }
        }

        if (json.has("actionType")) {
            if (json.isNull("actionType")) {
                objProxy.realmSet$actionType((String)null);
            } else {
                firstName = json.getString("actionType");
                objProxy.realmSet$actionType(firstName);
            }
        }

        if (json.has("isChecked")) {
            if (json.isNull("isChecked")) {
                // The exception is raised before isChecked is written, but every field handled
                // earlier in this method has already been written to the new embedded object.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
            } else {
                // getBoolean throws JSONException when the value cannot be read as a boolean, and
                // that exception goes to the caller.
                objProxy.realmSet$isChecked(json.getBoolean("isChecked"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from reader into a new plain Share made with new, so the result is not
     * stored in any realm until the caller copies it in. The reader must be positioned at the
     * start of an object. The loop handles names in any order, and a name that appears twice
     * overwrites the earlier value. Names that match no field are skipped together with their
     * value, including nested objects or arrays.
     */
    public static Share createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Share obj = new Share();
        com_jalretia_iris_models_realm_ShareRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)obj;
        reader.beginObject();

        while(reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ownerId")) {
                // Peeking for NULL is needed because nextString throws on a null token. Null is
                // consumed with skipValue before the setter gets null, which keeps the reader in
                // step.
                if (reader.peek() != JsonToken.NULL) {
                    // JsonReader.nextString also returns numbers as text, so {"ownerId":42} yields
                    // "42".
                    objProxy.realmSet$ownerId((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ownerId((String)null);
                }
            } else if (name.equals("ownerEmail")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ownerEmail((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ownerEmail((String)null);
                }
            } else if (name.equals("ownerName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ownerName((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ownerName((String)null);
                }
            } else if (name.equals("folderID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderID((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderID((String)null);
                }
            } else if (name.equals("folderUUID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderUUID((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderUUID((String)null);
                }
            } else if (name.equals("folderPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderPath((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderPath((String)null);
                }
            } else if (name.equals("folderName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderName((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderName((String)null);
                }
            } else if (name.equals("view")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$view((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$view((String)null);
                }
            } else if (name.equals("rights")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rights((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rights((String)null);
                }
            } else if (name.equals("granteeType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$granteeType((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$granteeType((String)null);
                }
            } else if (name.equals("granteeID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$granteeID((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$granteeID((String)null);
                }
            } else if (name.equals("granteeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$granteeName((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$granteeName((String)null);
                }
            } else if (name.equals("granteeEmail")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$granteeEmail((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$granteeEmail((String)null);
                }
            } else if (name.equals("mid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mid((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mid((String)null);
                }
            } else if (name.equals("actionType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$actionType((String)reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$actionType((String)null);
                }
            } else if (name.equals("isChecked")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean throws IllegalStateException when the token is not a boolean, so
                    // a quoted "true" is not accepted here.
                    objProxy.realmSet$isChecked(reader.nextBoolean());
                } else {
                    // The null token is consumed before the throw. Fields set earlier in the loop
                    // stay on obj, which the throw leaves unreturned.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
                }
            } else {
                // Unrecognised names are skipped with their whole value, so extra keys in the
                // input do not break parsing.
                reader.skipValue();
            }
        }

        // endObject consumes the closing brace, so the caller's reader continues after this
        // object. If the loop left a value unread, endObject would fail.
        reader.endObject();
        return obj;
    }

    /**
     * Hands the realm, the row and the realm's Share column info to the new proxy through the
     * thread-local context, with default acceptance off and no excluded fields. The context is
     * cleared once the proxy is built, so a later construction on this thread cannot pick up this
     * row.
     */
    static com_jalretia_iris_models_realm_ShareRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Share.class), false, Collections.emptyList());
        com_jalretia_iris_models_realm_ShareRealmProxy obj = new com_jalretia_iris_models_realm_ShareRealmProxy();
        // The context is cleared only after construction because realm$injectObjectContext reads
        // it while the object is being built.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is a live, unfrozen managed Share whose realm has the same
     * path as realm. A managed object from a realm on another thread throws. Frozen objects,
     * unmanaged objects and managed objects with another path go through the cache and then copy.
     * Example: a Share read from realm A and passed here with realm B on the same thread gets a
     * new row in B; passed back with realm A, it is returned as is.
     */
    public static Share copyOrUpdate(Realm realm, com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo columnInfo, Share object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Comparing thread ids rejects copying from a realm instance on another thread
                // before any data is read from it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // Equal paths mean the same database file, so the object already lives where it is
                // being copied and no new row is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        // The cache makes repeated occurrences of one source object map to a single managed copy
        // within one call.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        return cachedRealmObject != null ? (Share)cachedRealmObject : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from all sixteen values of the source through OsObjectBuilder and wraps it
     * with newProxyInstance. A cache hit returns the earlier copy instead. The new copy is put in
     * the cache after creation, so later lookups of the same source reuse it rather than adding
     * another row.
     */
    public static Share copy(Realm realm, com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo columnInfo, Share newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Share)cachedRealmObject;
        } else {
            com_jalretia_iris_models_realm_ShareRealmProxyInterface unmanagedSource = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)newObject;
            Table table = realm.getTable(Share.class);
            // flags is passed to the builder, which applies the caller's import flags to the
            // values it writes.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // The values are read through the proxy interface, so the source may be a plain Share
            // or a managed one; a managed source runs its realm validity check on each read.
            builder.addString(columnInfo.ownerIdColKey, unmanagedSource.realmGet$ownerId());
            builder.addString(columnInfo.ownerEmailColKey, unmanagedSource.realmGet$ownerEmail());
            builder.addString(columnInfo.ownerNameColKey, unmanagedSource.realmGet$ownerName());
            builder.addString(columnInfo.folderIDColKey, unmanagedSource.realmGet$folderID());
            builder.addString(columnInfo.folderUUIDColKey, unmanagedSource.realmGet$folderUUID());
            builder.addString(columnInfo.folderPathColKey, unmanagedSource.realmGet$folderPath());
            builder.addString(columnInfo.folderNameColKey, unmanagedSource.realmGet$folderName());
            builder.addString(columnInfo.viewColKey, unmanagedSource.realmGet$view());
            builder.addString(columnInfo.rightsColKey, unmanagedSource.realmGet$rights());
            builder.addString(columnInfo.granteeTypeColKey, unmanagedSource.realmGet$granteeType());
            builder.addString(columnInfo.granteeIDColKey, unmanagedSource.realmGet$granteeID());
            builder.addString(columnInfo.granteeNameColKey, unmanagedSource.realmGet$granteeName());
            builder.addString(columnInfo.granteeEmailColKey, unmanagedSource.realmGet$granteeEmail());
            builder.addString(columnInfo.midColKey, unmanagedSource.realmGet$mid());
            builder.addString(columnInfo.actionTypeColKey, unmanagedSource.realmGet$actionType());
            builder.addBoolean(columnInfo.isCheckedColKey, unmanagedSource.realmGet$isChecked());
            // createNewObject writes the gathered values as one new row in the Share table. Only
            // after that is the row wrapped in a proxy.
            UncheckedRow row = builder.createNewObject();
            com_jalretia_iris_models_realm_ShareRealmProxy managedCopy = newProxyInstance(realm, row);
            cache.put(newObject, managedCopy);
            return managedCopy;
        }
    }

    /**
     * Creates a new embedded row under parentColumnKey of parentObjectKey, then writes the
     * source's values directly through the native table pointer without going through the proxy
     * layer. Null strings are not written, so those columns keep the value the new row was created
     * with; isChecked is always written. Returns the new object key and records it in cache. The
     * last false on each native setter marks the write as a normal value, not a default.
     */
    public static long insert(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, Share object, Map<RealmModel, Long> cache) {
        // The table pointer and column info are fetched once and reused for every field write
        // below.
        long tableNativePtr = realm.getTable(Share.class).getNativePtr();
        com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo columnInfo = (com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo)realm.getSchema().getColumnInfo(Share.class);
        long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
        // The key is cached before the fields are written, so the cache already maps this object
        // when the writes run.
        cache.put(object, objKey);
        com_jalretia_iris_models_realm_ShareRealmProxyInterface objectSource = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)object;
        String realmGet$ownerId = objectSource.realmGet$ownerId();
        // A null value is skipped, not written as null; insertOrUpdate is the variant that writes
        // null explicitly.
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, objKey, realmGet$ownerId, false);
        }

        String realmGet$ownerEmail = objectSource.realmGet$ownerEmail();
        if (realmGet$ownerEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailColKey, objKey, realmGet$ownerEmail, false);
        }

        String realmGet$ownerName = objectSource.realmGet$ownerName();
        if (realmGet$ownerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerNameColKey, objKey, realmGet$ownerName, false);
        }

        String realmGet$folderID = objectSource.realmGet$folderID();
        if (realmGet$folderID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, objKey, realmGet$folderID, false);
        }

        String realmGet$folderUUID = objectSource.realmGet$folderUUID();
        if (realmGet$folderUUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderUUIDColKey, objKey, realmGet$folderUUID, false);
        }

        String realmGet$folderPath = objectSource.realmGet$folderPath();
        if (realmGet$folderPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderPathColKey, objKey, realmGet$folderPath, false);
        }

        String realmGet$folderName = objectSource.realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameColKey, objKey, realmGet$folderName, false);
        }

        String realmGet$view = objectSource.realmGet$view();
        if (realmGet$view != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.viewColKey, objKey, realmGet$view, false);
        }

        String realmGet$rights = objectSource.realmGet$rights();
        if (realmGet$rights != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rightsColKey, objKey, realmGet$rights, false);
        }

        String realmGet$granteeType = objectSource.realmGet$granteeType();
        if (realmGet$granteeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.granteeTypeColKey, objKey, realmGet$granteeType, false);
        }

        String realmGet$granteeID = objectSource.realmGet$granteeID();
        if (realmGet$granteeID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.granteeIDColKey, objKey, realmGet$granteeID, false);
        }

        String realmGet$granteeName = objectSource.realmGet$granteeName();
        if (realmGet$granteeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.granteeNameColKey, objKey, realmGet$granteeName, false);
        }

        String realmGet$granteeEmail = objectSource.realmGet$granteeEmail();
        if (realmGet$granteeEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.granteeEmailColKey, objKey, realmGet$granteeEmail, false);
        }

        String realmGet$mid = objectSource.realmGet$mid();
        if (realmGet$mid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.midColKey, objKey, realmGet$mid, false);
        }

        String realmGet$actionType = objectSource.realmGet$actionType();
        if (realmGet$actionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionTypeColKey, objKey, realmGet$actionType, false);
        }

        // isChecked is a primitive, so it has no null case and is written on every insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedColKey, objKey, objectSource.realmGet$isChecked(), false);
        return objKey;
    }

    /**
     * Applies the single-object insert to each object from the iterator that is not already in
     * cache. A live, unfrozen object managed by a realm with the same path is not copied; its
     * existing object key is recorded instead. Example: for an iterator over [a, a, b] with a
     * unmanaged, a gets one embedded row, the second a is skipped by the cache check, and b gets
     * its own row.
     */
    public static void insert(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(Share.class).getNativePtr();
        com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo columnInfo = (com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo)realm.getSchema().getColumnInfo(Share.class);

        while(objects.hasNext()) {
            Share object = (Share)objects.next();
            if (!cache.containsKey(object)) {
                // Copying happens unless the object is a live managed proxy on this realm's path.
                // Any of the four conditions is enough, so frozen objects and objects from other
                // files are copied too.
                if (!(object instanceof RealmObjectProxy) || RealmObject.isFrozen(object) || ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() == null || !((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
                    cache.put(object, objKey);
                    com_jalretia_iris_models_realm_ShareRealmProxyInterface objectSource = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)object;
                    String realmGet$ownerId = objectSource.realmGet$ownerId();
                    if (realmGet$ownerId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, objKey, realmGet$ownerId, false);
                    }

                    String realmGet$ownerEmail = objectSource.realmGet$ownerEmail();
                    if (realmGet$ownerEmail != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailColKey, objKey, realmGet$ownerEmail, false);
                    }

                    String realmGet$ownerName = objectSource.realmGet$ownerName();
                    if (realmGet$ownerName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ownerNameColKey, objKey, realmGet$ownerName, false);
                    }

                    String realmGet$folderID = objectSource.realmGet$folderID();
                    if (realmGet$folderID != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, objKey, realmGet$folderID, false);
                    }

                    String realmGet$folderUUID = objectSource.realmGet$folderUUID();
                    if (realmGet$folderUUID != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.folderUUIDColKey, objKey, realmGet$folderUUID, false);
                    }

                    String realmGet$folderPath = objectSource.realmGet$folderPath();
                    if (realmGet$folderPath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.folderPathColKey, objKey, realmGet$folderPath, false);
                    }

                    String realmGet$folderName = objectSource.realmGet$folderName();
                    if (realmGet$folderName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.folderNameColKey, objKey, realmGet$folderName, false);
                    }

                    String realmGet$view = objectSource.realmGet$view();
                    if (realmGet$view != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.viewColKey, objKey, realmGet$view, false);
                    }

                    String realmGet$rights = objectSource.realmGet$rights();
                    if (realmGet$rights != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.rightsColKey, objKey, realmGet$rights, false);
                    }

                    String realmGet$granteeType = objectSource.realmGet$granteeType();
                    if (realmGet$granteeType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.granteeTypeColKey, objKey, realmGet$granteeType, false);
                    }

                    String realmGet$granteeID = objectSource.realmGet$granteeID();
                    if (realmGet$granteeID != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.granteeIDColKey, objKey, realmGet$granteeID, false);
                    }

                    String realmGet$granteeName = objectSource.realmGet$granteeName();
                    if (realmGet$granteeName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.granteeNameColKey, objKey, realmGet$granteeName, false);
                    }

                    String realmGet$granteeEmail = objectSource.realmGet$granteeEmail();
                    if (realmGet$granteeEmail != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.granteeEmailColKey, objKey, realmGet$granteeEmail, false);
                    }

                    String realmGet$mid = objectSource.realmGet$mid();
                    if (realmGet$mid != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.midColKey, objKey, realmGet$mid, false);
                    }

                    String realmGet$actionType = objectSource.realmGet$actionType();
                    if (realmGet$actionType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.actionTypeColKey, objKey, realmGet$actionType, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedColKey, objKey, objectSource.realmGet$isChecked(), false);
                } else {
                    // The already-managed object keeps its row; only its key is recorded, so later
                    // entries in the same batch that refer to it resolve to it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                }
            }
        }
    }

    /**
     * For a live, unfrozen object managed by a realm with the same path, returns its existing key
     * and writes nothing. Otherwise it creates a new embedded row as insert does. Unlike insert,
     * it writes null explicitly for every null string, so the stored row matches the source field
     * for field.
     */
    public static long insertOrUpdate(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, Share object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        } else {
            long tableNativePtr = realm.getTable(Share.class).getNativePtr();
            com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo columnInfo = (com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo)realm.getSchema().getColumnInfo(Share.class);
            long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
            cache.put(object, objKey);
            com_jalretia_iris_models_realm_ShareRealmProxyInterface objectSource = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)object;
            String realmGet$ownerId = objectSource.realmGet$ownerId();
            if (realmGet$ownerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, objKey, realmGet$ownerId, false);
            } else {
                // An explicit null means the column ends as null whatever value the new row
                // started with.
                Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdColKey, objKey, false);
            }

            String realmGet$ownerEmail = objectSource.realmGet$ownerEmail();
            if (realmGet$ownerEmail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailColKey, objKey, realmGet$ownerEmail, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownerEmailColKey, objKey, false);
            }

            String realmGet$ownerName = objectSource.realmGet$ownerName();
            if (realmGet$ownerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownerNameColKey, objKey, realmGet$ownerName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownerNameColKey, objKey, false);
            }

            String realmGet$folderID = objectSource.realmGet$folderID();
            if (realmGet$folderID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, objKey, realmGet$folderID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.folderIDColKey, objKey, false);
            }

            String realmGet$folderUUID = objectSource.realmGet$folderUUID();
            if (realmGet$folderUUID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.folderUUIDColKey, objKey, realmGet$folderUUID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.folderUUIDColKey, objKey, false);
            }

            String realmGet$folderPath = objectSource.realmGet$folderPath();
            if (realmGet$folderPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.folderPathColKey, objKey, realmGet$folderPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.folderPathColKey, objKey, false);
            }

            String realmGet$folderName = objectSource.realmGet$folderName();
            if (realmGet$folderName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.folderNameColKey, objKey, realmGet$folderName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.folderNameColKey, objKey, false);
            }

            String realmGet$view = objectSource.realmGet$view();
            if (realmGet$view != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.viewColKey, objKey, realmGet$view, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.viewColKey, objKey, false);
            }

            String realmGet$rights = objectSource.realmGet$rights();
            if (realmGet$rights != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.rightsColKey, objKey, realmGet$rights, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.rightsColKey, objKey, false);
            }

            String realmGet$granteeType = objectSource.realmGet$granteeType();
            if (realmGet$granteeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.granteeTypeColKey, objKey, realmGet$granteeType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.granteeTypeColKey, objKey, false);
            }

            String realmGet$granteeID = objectSource.realmGet$granteeID();
            if (realmGet$granteeID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.granteeIDColKey, objKey, realmGet$granteeID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.granteeIDColKey, objKey, false);
            }

            String realmGet$granteeName = objectSource.realmGet$granteeName();
            if (realmGet$granteeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.granteeNameColKey, objKey, realmGet$granteeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.granteeNameColKey, objKey, false);
            }

            String realmGet$granteeEmail = objectSource.realmGet$granteeEmail();
            if (realmGet$granteeEmail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.granteeEmailColKey, objKey, realmGet$granteeEmail, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.granteeEmailColKey, objKey, false);
            }

            String realmGet$mid = objectSource.realmGet$mid();
            if (realmGet$mid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.midColKey, objKey, realmGet$mid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.midColKey, objKey, false);
            }

            String realmGet$actionType = objectSource.realmGet$actionType();
            if (realmGet$actionType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.actionTypeColKey, objKey, realmGet$actionType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.actionTypeColKey, objKey, false);
            }

            // isChecked is written unconditionally, like the other boolean writes in this class.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedColKey, objKey, objectSource.realmGet$isChecked(), false);
            return objKey;
        }
    }

    /**
     * Applies the single-object insertOrUpdate logic to each uncached object from the iterator,
     * including explicit null writes. Same-path managed objects are recorded by their existing key
     * instead of being copied.
     */
    public static void insertOrUpdate(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(Share.class).getNativePtr();
        com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo columnInfo = (com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo)realm.getSchema().getColumnInfo(Share.class);

        while(objects.hasNext()) {
            Share object = (Share)objects.next();
            if (!cache.containsKey(object)) {
                // Same copy-or-reuse test as in the batch insert. Only live proxies from a realm
                // with this path are reused.
                if (!(object instanceof RealmObjectProxy) || RealmObject.isFrozen(object) || ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() == null || !((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
                    cache.put(object, objKey);
                    com_jalretia_iris_models_realm_ShareRealmProxyInterface objectSource = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)object;
                    String realmGet$ownerId = objectSource.realmGet$ownerId();
                    if (realmGet$ownerId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, objKey, realmGet$ownerId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdColKey, objKey, false);
                    }

                    String realmGet$ownerEmail = objectSource.realmGet$ownerEmail();
                    if (realmGet$ownerEmail != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailColKey, objKey, realmGet$ownerEmail, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.ownerEmailColKey, objKey, false);
                    }

                    String realmGet$ownerName = objectSource.realmGet$ownerName();
                    if (realmGet$ownerName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ownerNameColKey, objKey, realmGet$ownerName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.ownerNameColKey, objKey, false);
                    }

                    String realmGet$folderID = objectSource.realmGet$folderID();
                    if (realmGet$folderID != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.folderIDColKey, objKey, realmGet$folderID, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.folderIDColKey, objKey, false);
                    }

                    String realmGet$folderUUID = objectSource.realmGet$folderUUID();
                    if (realmGet$folderUUID != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.folderUUIDColKey, objKey, realmGet$folderUUID, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.folderUUIDColKey, objKey, false);
                    }

                    String realmGet$folderPath = objectSource.realmGet$folderPath();
                    if (realmGet$folderPath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.folderPathColKey, objKey, realmGet$folderPath, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.folderPathColKey, objKey, false);
                    }

                    String realmGet$folderName = objectSource.realmGet$folderName();
                    if (realmGet$folderName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.folderNameColKey, objKey, realmGet$folderName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.folderNameColKey, objKey, false);
                    }

                    String realmGet$view = objectSource.realmGet$view();
                    if (realmGet$view != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.viewColKey, objKey, realmGet$view, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.viewColKey, objKey, false);
                    }

                    String realmGet$rights = objectSource.realmGet$rights();
                    if (realmGet$rights != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.rightsColKey, objKey, realmGet$rights, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.rightsColKey, objKey, false);
                    }

                    String realmGet$granteeType = objectSource.realmGet$granteeType();
                    if (realmGet$granteeType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.granteeTypeColKey, objKey, realmGet$granteeType, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.granteeTypeColKey, objKey, false);
                    }

                    String realmGet$granteeID = objectSource.realmGet$granteeID();
                    if (realmGet$granteeID != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.granteeIDColKey, objKey, realmGet$granteeID, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.granteeIDColKey, objKey, false);
                    }

                    String realmGet$granteeName = objectSource.realmGet$granteeName();
                    if (realmGet$granteeName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.granteeNameColKey, objKey, realmGet$granteeName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.granteeNameColKey, objKey, false);
                    }

                    String realmGet$granteeEmail = objectSource.realmGet$granteeEmail();
                    if (realmGet$granteeEmail != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.granteeEmailColKey, objKey, realmGet$granteeEmail, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.granteeEmailColKey, objKey, false);
                    }

                    String realmGet$mid = objectSource.realmGet$mid();
                    if (realmGet$mid != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.midColKey, objKey, realmGet$mid, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.midColKey, objKey, false);
                    }

                    String realmGet$actionType = objectSource.realmGet$actionType();
                    if (realmGet$actionType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.actionTypeColKey, objKey, realmGet$actionType, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.actionTypeColKey, objKey, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedColKey, objKey, objectSource.realmGet$isChecked(), false);
                } else {
                    // The existing key is cached so duplicates later in the iterator are skipped
                    // by the containsKey check.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                }
            }
        }
    }

    /**
     * Copies a managed Share into a plain Share. It returns null when currentDepth exceeds
     * maxDepth or realmObject is null. The cache maps each source to its copy and the shallowest
     * depth at which that copy was filled, so one source never yields two plain objects. Example:
     * with maxDepth 1, a call at depth 2 returns null at once.
     */
    public static Share createDetachedCopy(Share realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData)cache.get(realmObject);
            Share standaloneObject;
            if (cachedObject == null) {
                standaloneObject = new Share();
                cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
            } else {
                // A copy made at the same or a shallower depth is reused as is. Example: cached
                // minDepth 1 and currentDepth 2 return the cached object. Cached minDepth 3 and
                // currentDepth 1 fall through: the copy is filled again and minDepth becomes 1.
                if (currentDepth >= cachedObject.minDepth) {
                    return (Share)cachedObject.object;
                }

                standaloneObject = (Share)cachedObject.object;
                // Lowering minDepth records that the copy has now been filled from a shallower
                // level, so later calls at that depth or deeper reuse it.
                cachedObject.minDepth = currentDepth;
            }

            com_jalretia_iris_models_realm_ShareRealmProxyInterface standaloneObjectProxy = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)standaloneObject;
            com_jalretia_iris_models_realm_ShareRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)realmObject;
            Realm baseRealm = (Realm)((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
            // Each value is read through the managed getters, which run the realm validity check.
            // A closed realm therefore throws here, partway through filling the copy.
            standaloneObjectProxy.realmSet$ownerId(realmObjectSource.realmGet$ownerId());
            standaloneObjectProxy.realmSet$ownerEmail(realmObjectSource.realmGet$ownerEmail());
            standaloneObjectProxy.realmSet$ownerName(realmObjectSource.realmGet$ownerName());
            standaloneObjectProxy.realmSet$folderID(realmObjectSource.realmGet$folderID());
            standaloneObjectProxy.realmSet$folderUUID(realmObjectSource.realmGet$folderUUID());
            standaloneObjectProxy.realmSet$folderPath(realmObjectSource.realmGet$folderPath());
            standaloneObjectProxy.realmSet$folderName(realmObjectSource.realmGet$folderName());
            standaloneObjectProxy.realmSet$view(realmObjectSource.realmGet$view());
            standaloneObjectProxy.realmSet$rights(realmObjectSource.realmGet$rights());
            standaloneObjectProxy.realmSet$granteeType(realmObjectSource.realmGet$granteeType());
            standaloneObjectProxy.realmSet$granteeID(realmObjectSource.realmGet$granteeID());
            standaloneObjectProxy.realmSet$granteeName(realmObjectSource.realmGet$granteeName());
            standaloneObjectProxy.realmSet$granteeEmail(realmObjectSource.realmGet$granteeEmail());
            standaloneObjectProxy.realmSet$mid(realmObjectSource.realmGet$mid());
            standaloneObjectProxy.realmSet$actionType(realmObjectSource.realmGet$actionType());
            standaloneObjectProxy.realmSet$isChecked(realmObjectSource.realmGet$isChecked());
            return standaloneObject;
        } else {
            return null;
        }
    }

    /**
     * Gathers all sixteen values of newObject in an OsObjectBuilder and applies them to the
     * existing embedded row of realmObject. The row is not replaced, and the same realmObject is
     * returned. Source and target come in the order realmObject, newObject, which is the opposite
     * of updateEmbeddedObject's parameters.
     */
    static Share update(Realm realm, com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo columnInfo, Share realmObject, Share newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_jalretia_iris_models_realm_ShareRealmProxyInterface realmObjectTarget = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)realmObject;
        com_jalretia_iris_models_realm_ShareRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_ShareRealmProxyInterface)newObject;
        Table table = realm.getTable(Share.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.ownerIdColKey, realmObjectSource.realmGet$ownerId());
        builder.addString(columnInfo.ownerEmailColKey, realmObjectSource.realmGet$ownerEmail());
        builder.addString(columnInfo.ownerNameColKey, realmObjectSource.realmGet$ownerName());
        builder.addString(columnInfo.folderIDColKey, realmObjectSource.realmGet$folderID());
        builder.addString(columnInfo.folderUUIDColKey, realmObjectSource.realmGet$folderUUID());
        builder.addString(columnInfo.folderPathColKey, realmObjectSource.realmGet$folderPath());
        builder.addString(columnInfo.folderNameColKey, realmObjectSource.realmGet$folderName());
        builder.addString(columnInfo.viewColKey, realmObjectSource.realmGet$view());
        builder.addString(columnInfo.rightsColKey, realmObjectSource.realmGet$rights());
        builder.addString(columnInfo.granteeTypeColKey, realmObjectSource.realmGet$granteeType());
        builder.addString(columnInfo.granteeIDColKey, realmObjectSource.realmGet$granteeID());
        builder.addString(columnInfo.granteeNameColKey, realmObjectSource.realmGet$granteeName());
        builder.addString(columnInfo.granteeEmailColKey, realmObjectSource.realmGet$granteeEmail());
        builder.addString(columnInfo.midColKey, realmObjectSource.realmGet$mid());
        builder.addString(columnInfo.actionTypeColKey, realmObjectSource.realmGet$actionType());
        builder.addBoolean(columnInfo.isCheckedColKey, realmObjectSource.realmGet$isChecked());
        // realmObject must be a managed proxy, because the builder updates the row that its proxy
        // state points to.
        builder.updateExistingEmbeddedObject((RealmObjectProxy)realmObject);
        return realmObject;
    }

    /**
     * Looks up the realm's Share column info and delegates to update. The argument order is
     * swapped here: unmanagedObject is the source and realmObject is the row being rewritten.
     */
    public static void updateEmbeddedObject(Realm realm, Share unmanagedObject, Share realmObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        update(realm, (com_jalretia_iris_models_realm_ShareRealmProxy.ShareColumnInfo)realm.getSchema().getColumnInfo(Share.class), realmObject, unmanagedObject, cache, flags);
    }

    /**
     * Returns "Invalid object" without calling any getter when the object is no longer valid,
     * since the getters' validity check would throw. Otherwise it lists every field in schema
     * order. Example: ownerId "u1" and isChecked true give text that starts "Share =
     * proxy[{ownerId:u1}," and ends ",{isChecked:true}]".
     */
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("Share = proxy[");
            stringBuilder.append("{ownerId:");
            stringBuilder.append(this.realmGet$ownerId() != null ? this.realmGet$ownerId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{ownerEmail:");
            stringBuilder.append(this.realmGet$ownerEmail() != null ? this.realmGet$ownerEmail() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{ownerName:");
            stringBuilder.append(this.realmGet$ownerName() != null ? this.realmGet$ownerName() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{folderID:");
            // folderID, view and rights are appended without a null fallback because their columns
            // are required.
            stringBuilder.append(this.realmGet$folderID());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{folderUUID:");
            stringBuilder.append(this.realmGet$folderUUID() != null ? this.realmGet$folderUUID() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{folderPath:");
            stringBuilder.append(this.realmGet$folderPath() != null ? this.realmGet$folderPath() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{folderName:");
            stringBuilder.append(this.realmGet$folderName() != null ? this.realmGet$folderName() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{view:");
            stringBuilder.append(this.realmGet$view());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{rights:");
            stringBuilder.append(this.realmGet$rights());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{granteeType:");
            stringBuilder.append(this.realmGet$granteeType() != null ? this.realmGet$granteeType() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{granteeID:");
            stringBuilder.append(this.realmGet$granteeID() != null ? this.realmGet$granteeID() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{granteeName:");
            stringBuilder.append(this.realmGet$granteeName() != null ? this.realmGet$granteeName() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{granteeEmail:");
            stringBuilder.append(this.realmGet$granteeEmail() != null ? this.realmGet$granteeEmail() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{mid:");
            stringBuilder.append(this.realmGet$mid() != null ? this.realmGet$mid() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{actionType:");
            stringBuilder.append(this.realmGet$actionType() != null ? this.realmGet$actionType() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{isChecked:");
            stringBuilder.append(this.realmGet$isChecked());
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    /**
     * Returns the binding that static helpers use to tell managed objects from plain ones and to
     * reach their realm and row. It is null until realm$injectObjectContext has run.
     */
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Combines the realm path, the table name and the object key. Objects that equals treats as
     * equal share all three, so they hash alike. The key's two 32-bit halves are folded with XOR:
     * key 5 contributes 5, and key 0x100000002 contributes (int)(0x100000002 ^ 0x1), which is 3.
     */
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getObjectKey();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same realm path, the same frozen
     * state, the same realm version, the same table name and the same object key. Comparing only
     * rows would equate snapshots of different versions; the version check keeps a frozen copy and
     * a live object on one row apart.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            com_jalretia_iris_models_realm_ShareRealmProxy aShare = (com_jalretia_iris_models_realm_ShareRealmProxy)o;
            BaseRealm otherRealm = this.proxyState.getRealm$realm();
            BaseRealm thisRealm = aShare.proxyState.getRealm$realm();
            String otherPath = otherRealm.getPath();
            String thisPath = thisRealm.getPath();
            if (otherPath == null) {
                if (thisPath != null) {
                    return false;
                }
            } else if (!otherPath.equals(thisPath)) {
                return false;
            }

            // The frozen state and the shared realm's version ID must both match. Two proxies on
            // one row from different versions are therefore not equal, even though hashCode gives
            // them the same value.
            if (otherRealm.isFrozen() != thisRealm.isFrozen()) {
                return false;
            } else if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
                return false;
            } else {
                String otherName = this.proxyState.getRow$realm().getTable().getName();
                String thisName = aShare.proxyState.getRow$realm().getTable().getName();
                if (otherName == null) {
                    if (thisName != null) {
                        return false;
                    }
                } else if (!otherName.equals(thisName)) {
                    return false;
                }

                // With path, version and table already matched, the object key alone identifies
                // the row.
                return this.proxyState.getRow$realm().getObjectKey() == aShare.proxyState.getRow$realm().getObjectKey();
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the internal class name, the same "Share" used in the schema lookup and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "Share";
    }

    /**
     * Exposes the internal class name as a compile-time constant; it must stay equal to the name
     * used in createExpectedObjectSchemaInfo and ShareColumnInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Share";

        public ClassNameHelper() {
        }
    }
}
