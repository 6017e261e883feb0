/*
 * Maps the Folder model onto a Realm table, and every managed instance reads and writes its 24
 * columns directly through a Row. Column keys are resolved once per schema into FolderColumnInfo
 * and are shared by all accessors. A setter called while the object is still under construction
 * writes only when the thread-local context allows default values. The static helpers move data
 * into the Realm from JSON objects, JSON streams and plain Folder objects: copy, copyOrUpdate and
 * update use a source-to-copy cache, and insert and insertOrUpdate write through the native table
 * pointer. The grantList column holds embedded FolderGrant rows, so copy, update, insert and
 * insertOrUpdate create a fresh child row for each grant and reject any grant that is already in
 * the cache.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalretia.iris.models.realm.Folder;
import com.jalretia.iris.models.realm.FolderGrant;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Proxy subclass that stands in for Folder once an object is managed. The constructor calls
 * proxyState directly, so proxyState must already be set when it runs. realm$injectObjectContext
 * is the only method shown that assigns it, and it does so from the thread-local object context.
 * Every accessor depends on both proxyState and columnInfo being set.
 */
@SuppressWarnings("all")
public class com_jalretia_iris_models_realm_FolderRealmProxy extends Folder
    implements RealmObjectProxy, com_jalretia_iris_models_realm_FolderRealmProxyInterface {

    /**
     * Holds one native column key for each Folder property, looked up by name in the schema. Every
     * row accessor in the proxy indexes by these keys, so the keys must belong to the schema of
     * the Realm the row comes from.
     */
    @SuppressWarnings("unused")
    static final class FolderColumnInfo extends ColumnInfo {
        /**
         * Key of the required string primary key column. The JSON, copyOrUpdate, insert and
         * insertOrUpdate paths use it to look up an existing row by id.
         */
        long idColKey;
        long uuidColKey;
        long nameColKey;
        long absolutePathColKey;
        long parentIDColKey;
        long parentUUIDColKey;
        long viewTypeColKey;
        long deletableColKey;
        long colorCodeColKey;
        long rgbHEXColKey;
        long orderSortingValueColKey;
        long unreadColKey;
        long itemCountColKey;
        long isCheckedColKey;
        long isExpandedColKey;
        long isSharedWithMeColKey;
        long remoteIdColKey;
        long ownerIdColKey;
        long ownerEmailColKey;
        long brokenColKey;
        long permissionsColKey;
        /**
         * Key of the list column whose entries are embedded FolderGrant rows. This column is
         * reached through getModelList or an OsList, never through the scalar get and set calls.
         */
        long grantListColKey;
        long isImportedColKey;
        long excludeFreeBusyInfoColKey;

        /**
         * Resolves every key from the schema entry named "Folder". super(24) sizes the base class
         * for exactly the 24 columns registered below. Each addColumnDetails call pairs the Java
         * field name with the stored column name, and the two are identical for every field here.
         */
        FolderColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // This lookup uses the internal class name, which must stay the same as the one in
            // getSimpleClassName, ClassNameHelper and createExpectedObjectSchemaInfo, or the keys
            // will not resolve.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Folder");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.absolutePathColKey = addColumnDetails("absolutePath", "absolutePath", objectSchemaInfo);
            this.parentIDColKey = addColumnDetails("parentID", "parentID", objectSchemaInfo);
            this.parentUUIDColKey = addColumnDetails("parentUUID", "parentUUID", objectSchemaInfo);
            this.viewTypeColKey = addColumnDetails("viewType", "viewType", objectSchemaInfo);
            this.deletableColKey = addColumnDetails("deletable", "deletable", objectSchemaInfo);
            this.colorCodeColKey = addColumnDetails("colorCode", "colorCode", objectSchemaInfo);
            this.rgbHEXColKey = addColumnDetails("rgbHEX", "rgbHEX", objectSchemaInfo);
            this.orderSortingValueColKey = addColumnDetails("orderSortingValue", "orderSortingValue", objectSchemaInfo);
            this.unreadColKey = addColumnDetails("unread", "unread", objectSchemaInfo);
            this.itemCountColKey = addColumnDetails("itemCount", "itemCount", objectSchemaInfo);
            this.isCheckedColKey = addColumnDetails("isChecked", "isChecked", objectSchemaInfo);
            this.isExpandedColKey = addColumnDetails("isExpanded", "isExpanded", objectSchemaInfo);
            this.isSharedWithMeColKey = addColumnDetails("isSharedWithMe", "isSharedWithMe", objectSchemaInfo);
            this.remoteIdColKey = addColumnDetails("remoteId", "remoteId", objectSchemaInfo);
            this.ownerIdColKey = addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
            this.ownerEmailColKey = addColumnDetails("ownerEmail", "ownerEmail", objectSchemaInfo);
            this.brokenColKey = addColumnDetails("broken", "broken", objectSchemaInfo);
            this.permissionsColKey = addColumnDetails("permissions", "permissions", objectSchemaInfo);
            this.grantListColKey = addColumnDetails("grantList", "grantList", objectSchemaInfo);
            this.isImportedColKey = addColumnDetails("isImported", "isImported", objectSchemaInfo);
            this.excludeFreeBusyInfoColKey = addColumnDetails("excludeFreeBusyInfo", "excludeFreeBusyInfo", objectSchemaInfo);
        }

        /**
         * Builds a copy of src. The base constructor takes the mutability flag, then copy moves
         * every key across so the new instance answers the same lookups as src.
         */
        FolderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FolderColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FolderColumnInfo src = (FolderColumnInfo) rawSrc;
            final FolderColumnInfo dst = (FolderColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.uuidColKey = src.uuidColKey;
            dst.nameColKey = src.nameColKey;
            dst.absolutePathColKey = src.absolutePathColKey;
            dst.parentIDColKey = src.parentIDColKey;
            dst.parentUUIDColKey = src.parentUUIDColKey;
            dst.viewTypeColKey = src.viewTypeColKey;
            dst.deletableColKey = src.deletableColKey;
            dst.colorCodeColKey = src.colorCodeColKey;
            dst.rgbHEXColKey = src.rgbHEXColKey;
            dst.orderSortingValueColKey = src.orderSortingValueColKey;
            dst.unreadColKey = src.unreadColKey;
            dst.itemCountColKey = src.itemCountColKey;
            dst.isCheckedColKey = src.isCheckedColKey;
            dst.isExpandedColKey = src.isExpandedColKey;
            dst.isSharedWithMeColKey = src.isSharedWithMeColKey;
            dst.remoteIdColKey = src.remoteIdColKey;
            dst.ownerIdColKey = src.ownerIdColKey;
            dst.ownerEmailColKey = src.ownerEmailColKey;
            dst.brokenColKey = src.brokenColKey;
            dst.permissionsColKey = src.permissionsColKey;
            dst.grantListColKey = src.grantListColKey;
            dst.isImportedColKey = src.isImportedColKey;
            dst.excludeFreeBusyInfoColKey = src.excludeFreeBusyInfoColKey;
        }
    }

    /**
     * Built once, when the class is loaded. It describes the schema this proxy expects to find in
     * a Realm file.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Keys for the Realm that owns this object. It is set together with proxyState and read by
     * every getter and setter.
     */
    private FolderColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound row, the construction flag, the accept-default flag and
     * the excluded field names. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<Folder> proxyState;
    /**
     * Wrapper over the grantList column, built lazily and then kept, so repeated
     * realmGet$grantList calls on one proxy return the same RealmList object.
     */
    private RealmList<FolderGrant> grantListRealmList;

    /**
     * Package-private. Instances come from newProxyInstance, copyOrUpdate and
     * createOrUpdateUsingJsonObject, each of which fills the thread-local context first. Marking
     * construction finished switches every setter from the default-value branch to the normal
     * managed write branch.
     */
    com_jalretia_iris_models_realm_FolderRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is per thread, so the proxy must be constructed on the same thread that
        // filled the context, before that context is cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FolderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Folder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * While the object is under construction the call is ignored, because the row was already
     * created with its key. After construction any call throws RealmException, even one that
     * passes the current value, so the primary key cannot change once the object exists.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    public void realmSet$uuid(String value) {
        // Setters follow two paths. Under construction, the value is written only when defaults
        // are accepted, using table-level setters whose trailing true marks the write as a
        // default. After construction, the setter validates the Realm and writes through the row.
        // A null value clears the column, which the schema allows because uuid is optional.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.uuidColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.uuidColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        // From here on the object is fully built. checkIfValid throws if the Realm is closed or
        // used from another thread, and it runs before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.uuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        // String columns come back exactly as stored, and an unset optional value comes back as
        // null. The cast to String has no runtime effect.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    public void realmSet$name(String value) {
        // Follows the same two-path pattern as uuid. name is optional in the schema, so null is
        // stored as a cleared cell instead of being rejected.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.nameColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.nameColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$absolutePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.absolutePathColKey);
    }

    public void realmSet$absolutePath(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.absolutePathColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.absolutePathColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the column. Any other string is stored as given, with no trimming or checks
        // in this class.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.absolutePathColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.absolutePathColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$parentID() {
        proxyState.getRealm$realm().checkIfValid();
        // Read from the row on every call, because the proxy caches no scalar values. Two calls
        // can therefore differ if the row changes in between.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentIDColKey);
    }

    public void realmSet$parentID(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.parentIDColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.parentIDColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentIDColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parentIDColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$parentUUID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentUUIDColKey);
    }

    public void realmSet$parentUUID(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.parentUUIDColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.parentUUIDColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentUUIDColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parentUUIDColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$viewType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.viewTypeColKey);
    }

    public void realmSet$viewType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.viewTypeColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.viewTypeColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.viewTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.viewTypeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$deletable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deletableColKey)) {
            return null;
        } else {
            return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletableColKey);
        }
    }

    public void realmSet$deletable(Boolean value) {
        // A null Boolean becomes a null cell. A non-null Boolean is unboxed into setBoolean on
        // both paths.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.deletableColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setBoolean(columnInfo.deletableColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletableColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.deletableColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$colorCode() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.colorCodeColKey)) {
            return null;
        } else {
            return (int) proxyState.getRow$realm().getLong(columnInfo.colorCodeColKey);
        }
    }

    public void realmSet$colorCode(Integer value) {
        // The Integer is widened to long on write, so any int value, negative ones included, reads
        // back unchanged through realmGet$colorCode.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.colorCodeColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.colorCodeColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorCodeColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.colorCodeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$rgbHEX() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rgbHEXColKey);
    }

    public void realmSet$rgbHEX(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.rgbHEXColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.rgbHEXColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rgbHEXColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rgbHEXColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$orderSortingValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderSortingValueColKey);
    }

    public void realmSet$orderSortingValue(int value) {
        // A primitive int cannot be null, so both paths write the value directly. JSON nulls for
        // this field are rejected with IllegalArgumentException before this setter is reached.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.orderSortingValueColKey,row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderSortingValueColKey, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$unread() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.unreadColKey)) {
            return null;
        } else {
            return (int) proxyState.getRow$realm().getLong(columnInfo.unreadColKey);
        }
    }

    public void realmSet$unread(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.unreadColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.unreadColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unreadColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.unreadColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$itemCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.itemCountColKey)) {
            return null;
        } else {
            return (int) proxyState.getRow$realm().getLong(columnInfo.itemCountColKey);
        }
    }

    public void realmSet$itemCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.itemCountColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.itemCountColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemCountColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.itemCountColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isChecked() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCheckedColKey);
    }

    public void realmSet$isChecked(boolean value) {
        // No null branch is needed, because boolean is primitive. The JSON paths reject a null for
        // this required column before calling here.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isCheckedColKey,row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCheckedColKey, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isExpanded() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isExpandedColKey);
    }

    public void realmSet$isExpanded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isExpandedColKey,row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isExpandedColKey, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isSharedWithMe() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSharedWithMeColKey);
    }

    public void realmSet$isSharedWithMe(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isSharedWithMeColKey,row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSharedWithMeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$remoteId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteIdColKey);
    }

    public void realmSet$remoteId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.remoteIdColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.remoteIdColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remoteIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remoteIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ownerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ownerIdColKey);
    }

    public void realmSet$ownerId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.ownerIdColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.ownerIdColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ownerIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ownerEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ownerEmailColKey);
    }

    public void realmSet$ownerEmail(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.ownerEmailColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.ownerEmailColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerEmailColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ownerEmailColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$broken() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.brokenColKey);
    }

    public void realmSet$broken(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.brokenColKey,row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.brokenColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$permissions() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.permissionsColKey);
    }

    public void realmSet$permissions(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.permissionsColKey,row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.permissionsColKey,row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.permissionsColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.permissionsColKey, value);
        }
    }

    /**
     * Builds the RealmList once over the row's OsList and keeps it in grantListRealmList. The list
     * is live, so later changes to the column show up without rebuilding it. The wrapper belongs
     * to this proxy instance, and nothing here resets it.
     */
    public RealmList<FolderGrant> realmGet$grantList() {
        proxyState.getRealm$realm().checkIfValid();
        if (grantListRealmList != null) {
            return grantListRealmList;
        } else {
            // getModelList returns the native list of links stored in this row's grantList column.
            // The RealmList then wraps it together with this proxy's Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.grantListColKey);
            grantListRealmList = new RealmList<FolderGrant>(FolderGrant.class, osList, proxyState.getRealm$realm());
            return grantListRealmList;
        }
    }

    /**
     * Replaces the row's grant list with value. Under construction, it exits when defaults are
     * refused or when grantList is an excluded field. Otherwise an unmanaged list is rebuilt so
     * that every unmanaged item is copied into the Realm first. Unlike the scalar setters, the
     * construction branch does not return after preparing the list; it falls through to the
     * managed write below.
     */
    public void realmSet$grantList(RealmList<FolderGrant> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts grantList into the excluded fields when the JSON
            // carries that key, so the JSON array, not a default, decides the list contents.
            if (proxyState.getExcludeFields$realm().contains("grantList")) {
                return;
            }
            // Only unmanaged lists are rebuilt. A managed list is used as it is, and null is
            // passed on so it empties the column below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FolderGrant> original = value;
                value = new RealmList<FolderGrant>();
                for (FolderGrant item : original) {
                    // Null entries and entries that are already managed are kept as they are. Each
                    // unmanaged entry is replaced by the managed object that copyToRealm returns.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        FolderGrant realmItem = realm.copyToRealm(item);
                        value.add(realmItem);
                    }
                }
            }
        }

        // The write needs a valid Realm whichever branch led here, including the construction
        // branch that fell through.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.grantListColKey);
        // objects is 0 for null. For example, 3 grants against a stored list of 3 take the
        // in-place branch, while 3 against 2, or null against any length, take the
        // clear-and-append branch.
        int objects = (value == null) ? 0 : value.size();
        if ((value != null) && (objects == links.size())) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                // checkValidObject rejects an item that is not a valid managed object of this
                // Realm, before its object key is read through the proxy cast.
                proxyState.checkValidObject(linkedObject);
                // setRow overwrites slot i with the item's object key, so the list never passes
                // through an empty state. This is what keeps a call correct when value is the very
                // list being written.
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll drops every link first. For a null value the column is then left empty,
            // and the method returns.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addRow appends the item's object key, so the final list keeps the same order as
                // value.
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isImported() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isImportedColKey);
    }

    public void realmSet$isImported(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isImportedColKey,row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isImportedColKey, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$excludeFreeBusyInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.excludeFreeBusyInfoColKey);
    }

    public void realmSet$excludeFreeBusyInfo(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.excludeFreeBusyInfoColKey,row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.excludeFreeBusyInfoColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the 24 persisted properties in the same order as the column keys, with Folder
        // registered as a non-embedded class and no computed properties. Only id is a primary key,
        // and no property is indexed. Required is set for id and for the primitive int and boolean
        // fields, while the String, Boolean and Integer fields other than id stay nullable.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Folder", false, 24, 0);
        // id is the primary key and is required, so each Folder row is found by a unique non-null
        // string.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "absolutePath", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "parentID", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "parentUUID", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "viewType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "deletable", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "colorCode", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "rgbHEX", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // orderSortingValue is required, which matches its primitive int accessors and the JSON
        // paths that refuse null for it.
        builder.addPersistedProperty("", "orderSortingValue", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "unread", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "itemCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "isChecked", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "isExpanded", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "isSharedWithMe", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "remoteId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "ownerId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "ownerEmail", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "broken", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "permissions", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // A link list to the FolderGrant class. The copy, update and insert paths fill it with
        // embedded FolderGrant rows owned by this Folder.
        builder.addPersistedLinkProperty("", "grantList", RealmFieldType.LIST, "FolderGrant");
        builder.addPersistedProperty("", "isImported", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "excludeFreeBusyInfo", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance built when the class was loaded, not a new description on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given schema, so each schema gets its own
     * FolderColumnInfo with its own keys.
     */
    public static FolderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FolderColumnInfo(schemaInfo);
    }

    /**
     * The internal class name used for table and schema lookups. It must match the name used in
     * createExpectedObjectSchemaInfo and FolderColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Folder";
    }

    /**
     * Exposes the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Folder";
    }

    @SuppressWarnings("cast")
    public static Folder createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Collects the field names a newly created object must not default. It is sized for its
        // only possible entry, grantList.
        final List<String> excludeFields = new ArrayList<String>(1);
        Folder obj = null;
        if (update) {
            // The table and column info come from this Realm's schema, so the id lookup uses this
            // Realm's own column keys.
            Table table = realm.getTable(Folder.class);
            FolderColumnInfo columnInfo = (FolderColumnInfo) realm.getSchema().getColumnInfo(Folder.class);
            long pkColumnKey = columnInfo.idColKey;
            long colKey = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key. In either
            // case the lookup is skipped, colKey stays NO_MATCH, and control reaches the creation
            // branch.
            if (!json.isNull("id")) {
                colKey = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false makes construction leave the existing row
                    // untouched. The finally clears the thread-local context even if construction
                    // throws, so a later proxy on this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(Folder.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_jalretia_iris_models_realm_FolderRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding grantList keeps a default list from being written at creation, because the
            // JSON array replaces the list further down.
            if (json.has("grantList")) {
                excludeFields.add("grantList");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id is passed on to createObjectInternal as a null
                    // primary key.
                    obj = (io.realm.com_jalretia_iris_models_realm_FolderRealmProxy) realm.createObjectInternal(Folder.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_jalretia_iris_models_realm_FolderRealmProxy) realm.createObjectInternal(Folder.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Without an id key, no new Folder can be created. This includes the update case
                // where the lookup was skipped because the key was missing.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // All writes go through the proxy interface, so each one reaches the row together with its
        // validity and construction checks.
        final com_jalretia_iris_models_realm_FolderRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_FolderRealmProxyInterface) obj;
        if (json.has("uuid")) {
            if (json.isNull("uuid")) {
                objProxy.realmSet$uuid(null);
            } else {
                objProxy.realmSet$uuid((String) json.getString("uuid"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("absolutePath")) {
            if (json.isNull("absolutePath")) {
                objProxy.realmSet$absolutePath(null);
            } else {
                objProxy.realmSet$absolutePath((String) json.getString("absolutePath"));
            }
        }
        if (json.has("parentID")) {
            if (json.isNull("parentID")) {
                objProxy.realmSet$parentID(null);
            } else {
                objProxy.realmSet$parentID((String) json.getString("parentID"));
            }
        }
        if (json.has("parentUUID")) {
            if (json.isNull("parentUUID")) {
                objProxy.realmSet$parentUUID(null);
            } else {
                objProxy.realmSet$parentUUID((String) json.getString("parentUUID"));
            }
        }
        if (json.has("viewType")) {
            if (json.isNull("viewType")) {
                objProxy.realmSet$viewType(null);
            } else {
                objProxy.realmSet$viewType((String) json.getString("viewType"));
            }
        }
        if (json.has("deletable")) {
            if (json.isNull("deletable")) {
                objProxy.realmSet$deletable(null);
            } else {
                // org.json's getBoolean accepts a JSON boolean and also the strings "true" and
                // "false" in any case. Anything else throws JSONException.
                objProxy.realmSet$deletable((boolean) json.getBoolean("deletable"));
            }
        }
        if (json.has("colorCode")) {
            if (json.isNull("colorCode")) {
                objProxy.realmSet$colorCode(null);
            } else {
                // getInt goes through JSON number handling, so a value such as 7.9 is truncated to
                // 7 before being stored.
                objProxy.realmSet$colorCode((int) json.getInt("colorCode"));
            }
        }
        if (json.has("rgbHEX")) {
            if (json.isNull("rgbHEX")) {
                objProxy.realmSet$rgbHEX(null);
            } else {
                objProxy.realmSet$rgbHEX((String) json.getString("rgbHEX"));
            }
        }
        // orderSortingValue is required. An explicit null throws instead of clearing the column,
        // while a missing key leaves the current value in place.
        if (json.has("orderSortingValue")) {
            if (json.isNull("orderSortingValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderSortingValue' to null.");
            } else {
                objProxy.realmSet$orderSortingValue((int) json.getInt("orderSortingValue"));
            }
        }
        if (json.has("unread")) {
            if (json.isNull("unread")) {
                objProxy.realmSet$unread(null);
            } else {
                objProxy.realmSet$unread((int) json.getInt("unread"));
            }
        }
        if (json.has("itemCount")) {
            if (json.isNull("itemCount")) {
                objProxy.realmSet$itemCount(null);
            } else {
                objProxy.realmSet$itemCount((int) json.getInt("itemCount"));
            }
        }
        if (json.has("isChecked")) {
            if (json.isNull("isChecked")) {
                // The same null guard protects each required boolean: isChecked, isExpanded,
                // isSharedWithMe, broken, isImported and excludeFreeBusyInfo.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
            } else {
                objProxy.realmSet$isChecked((boolean) json.getBoolean("isChecked"));
            }
        }
        if (json.has("isExpanded")) {
            if (json.isNull("isExpanded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isExpanded' to null.");
            } else {
                objProxy.realmSet$isExpanded((boolean) json.getBoolean("isExpanded"));
            }
        }
        if (json.has("isSharedWithMe")) {
            if (json.isNull("isSharedWithMe")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSharedWithMe' to null.");
            } else {
                objProxy.realmSet$isSharedWithMe((boolean) json.getBoolean("isSharedWithMe"));
            }
        }
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                objProxy.realmSet$remoteId(null);
            } else {
                objProxy.realmSet$remoteId((String) json.getString("remoteId"));
            }
        }
        if (json.has("ownerId")) {
            if (json.isNull("ownerId")) {
                objProxy.realmSet$ownerId(null);
            } else {
                objProxy.realmSet$ownerId((String) json.getString("ownerId"));
            }
        }
        if (json.has("ownerEmail")) {
            if (json.isNull("ownerEmail")) {
                objProxy.realmSet$ownerEmail(null);
            } else {
                objProxy.realmSet$ownerEmail((String) json.getString("ownerEmail"));
            }
        }
        if (json.has("broken")) {
            if (json.isNull("broken")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'broken' to null.");
            } else {
                objProxy.realmSet$broken((boolean) json.getBoolean("broken"));
            }
        }
        if (json.has("permissions")) {
            if (json.isNull("permissions")) {
                objProxy.realmSet$permissions(null);
            } else {
                objProxy.realmSet$permissions((String) json.getString("permissions"));
            }
        }
        if (json.has("grantList")) {
            if (json.isNull("grantList")) {
                // An explicit null empties the list through realmSet$grantList, which removes
                // every link.
                objProxy.realmSet$grantList(null);
            } else {
                // The existing grants are cleared first. Then each array element is created as a
                // new embedded child of this Folder by the FolderGrant helper, which receives the
                // same update flag.
                objProxy.realmGet$grantList().clear();
                JSONArray array = json.getJSONArray("grantList");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object, otherwise getJSONObject throws
                    // JSONException partway through the list.
                    JSONObject item = array.getJSONObject(i);
                    com_jalretia_iris_models_realm_FolderGrantRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, (RealmModel) objProxy, "grantList", item, update);
                }
            }
        }
        if (json.has("isImported")) {
            if (json.isNull("isImported")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isImported' to null.");
            } else {
                objProxy.realmSet$isImported((boolean) json.getBoolean("isImported"));
            }
        }
        if (json.has("excludeFreeBusyInfo")) {
            if (json.isNull("excludeFreeBusyInfo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'excludeFreeBusyInfo' to null.");
            } else {
                objProxy.realmSet$excludeFreeBusyInfo((boolean) json.getBoolean("excludeFreeBusyInfo"));
            }
        }
        // Returns the managed Folder, either the existing row that was updated or the one just
        // created.
        return obj;
    }

    @SuppressWarnings("cast")
    public static Folder createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // An unmanaged Folder collects the values first. Nothing touches the Realm until the final
        // copy.
        final Folder obj = new Folder();
        final com_jalretia_iris_models_realm_FolderRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_FolderRealmProxyInterface) obj;
        // Records whether an id key appeared at all, so a JSON null id still counts as found.
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek chooses between the null and value branches, so nextString is never called
                // on a null token, which JsonReader would reject with IllegalStateException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
                foundPrimaryKey = true;
            } else if (name.equals("uuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                } else {
                    objProxy.realmSet$uuid((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("absolutePath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$absolutePath(null);
                } else {
                    objProxy.realmSet$absolutePath((String) reader.nextString());
                }
            } else if (name.equals("parentID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$parentID(null);
                } else {
                    objProxy.realmSet$parentID((String) reader.nextString());
                }
            } else if (name.equals("parentUUID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$parentUUID(null);
                } else {
                    objProxy.realmSet$parentUUID((String) reader.nextString());
                }
            } else if (name.equals("viewType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$viewType(null);
                } else {
                    objProxy.realmSet$viewType((String) reader.nextString());
                }
            } else if (name.equals("deletable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deletable(null);
                } else {
                    objProxy.realmSet$deletable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("colorCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$colorCode(null);
                } else {
                    objProxy.realmSet$colorCode((int) reader.nextInt());
                }
            } else if (name.equals("rgbHEX")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rgbHEX(null);
                } else {
                    objProxy.realmSet$rgbHEX((String) reader.nextString());
                }
            } else if (name.equals("orderSortingValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // skipValue consumes the null before the throw, so the reader is positioned
                    // after the value when the exception reaches the caller.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderSortingValue' to null.");
                } else {
                    objProxy.realmSet$orderSortingValue((int) reader.nextInt());
                }
            } else if (name.equals("unread")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$unread(null);
                } else {
                    objProxy.realmSet$unread((int) reader.nextInt());
                }
            } else if (name.equals("itemCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$itemCount(null);
                } else {
                    objProxy.realmSet$itemCount((int) reader.nextInt());
                }
            } else if (name.equals("isChecked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
                } else {
                    objProxy.realmSet$isChecked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isExpanded")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isExpanded' to null.");
                } else {
                    objProxy.realmSet$isExpanded((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isSharedWithMe")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSharedWithMe' to null.");
                } else {
                    objProxy.realmSet$isSharedWithMe((boolean) reader.nextBoolean());
                }
            } else if (name.equals("remoteId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$remoteId(null);
                } else {
                    objProxy.realmSet$remoteId((String) reader.nextString());
                }
            } else if (name.equals("ownerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ownerId(null);
                } else {
                    objProxy.realmSet$ownerId((String) reader.nextString());
                }
            } else if (name.equals("ownerEmail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ownerEmail(null);
                } else {
                    objProxy.realmSet$ownerEmail((String) reader.nextString());
                }
            } else if (name.equals("broken")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'broken' to null.");
                } else {
                    objProxy.realmSet$broken((boolean) reader.nextBoolean());
                }
            } else if (name.equals("permissions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$permissions(null);
                } else {
                    objProxy.realmSet$permissions((String) reader.nextString());
                }
            } else if (name.equals("grantList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$grantList(null);
                } else {
                    // A fresh unmanaged list is set first so the array items can be appended to
                    // it. The loop depends on each FolderGrant helper call consuming exactly one
                    // array element.
                    objProxy.realmSet$grantList(new RealmList<FolderGrant>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FolderGrant item = com_jalretia_iris_models_realm_FolderGrantRealmProxy.createUsingJsonStream(realm, reader);
                        // realmGet$grantList returns the list that was just set, so the items
                        // collect there in array order.
                        objProxy.realmGet$grantList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isImported")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isImported' to null.");
                } else {
                    objProxy.realmSet$isImported((boolean) reader.nextBoolean());
                }
            } else if (name.equals("excludeFreeBusyInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'excludeFreeBusyInfo' to null.");
                } else {
                    objProxy.realmSet$excludeFreeBusyInfo((boolean) reader.nextBoolean());
                }
            } else {
                // Keys this class does not know are skipped whole, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so a missing id is reported after the entire object
        // has been consumed.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object only carries the values. The returned Folder is the managed copy,
        // not obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    static com_jalretia_iris_models_realm_FolderRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Wraps an existing row without applying default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context must be filled before the constructor runs, because the proxy reads it
        // during construction. An empty excluded-field list means no field is held back.
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(Folder.class), false, Collections.<String>emptyList());
        io.realm.com_jalretia_iris_models_realm_FolderRealmProxy obj = new io.realm.com_jalretia_iris_models_realm_FolderRealmProxy();
        // Clearing the context after construction lets the next proxy built on this thread start
        // from a clean context.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a Folder into a Realm. A live proxy already in a Realm with the same
     * path is returned unchanged, a proxy from another thread is rejected, and the cache returns
     * an earlier copy of the same source. With update true, the id is looked up: a match is
     * wrapped, cached and overwritten by update, and otherwise copy creates a new row.
     */
    public static Folder copyOrUpdate(Realm realm, FolderColumnInfo columnInfo, Folder object,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and unmanaged Folders skip this branch and are copied as plain data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so a proxy from another thread throws even if
            // it points at the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the same Realm, so no copy is made. A different path falls
            // through, and the object is copied into this Realm.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so one source is copied only
        // once within a single operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Folder) cachedRealmObject;
        }

        Folder realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Folder.class);
            long pkColumnKey = columnInfo.idColKey;
            // The source's id is matched against the primary key column. The result is the key of
            // the first row with that id, or NO_MATCH.
            long colKey = table.findFirstString(pkColumnKey, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$id());
            if (colKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_jalretia_iris_models_realm_FolderRealmProxy();
                    // The wrapper is cached before update runs, so any later lookup of the same
                    // source in this operation returns this existing object.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, update true with id "a" already stored goes to update. update false, or an
        // id that is not found, goes to copy, which still receives the caller's update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged or foreign Folder. All scalar fields go into an
     * OsObjectBuilder and are written in one createNewObject call. The new proxy is cached, and
     * only then are the grants appended, each as a fresh embedded FolderGrant row filled from its
     * source grant.
     */
    public static Folder copy(Realm realm, FolderColumnInfo columnInfo, Folder newObject,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This repeats the cache check in copyOrUpdate, so callers that reach copy directly still
        // get one copy per source.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Folder) cachedRealmObject;
        }

        com_jalretia_iris_models_realm_FolderRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_FolderRealmProxyInterface) newObject;
        Table table = realm.getTable(Folder.class);
        // flags come from the caller's import options and are passed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.absolutePathColKey, realmObjectSource.realmGet$absolutePath());
        builder.addString(columnInfo.parentIDColKey, realmObjectSource.realmGet$parentID());
        builder.addString(columnInfo.parentUUIDColKey, realmObjectSource.realmGet$parentUUID());
        builder.addString(columnInfo.viewTypeColKey, realmObjectSource.realmGet$viewType());
        builder.addBoolean(columnInfo.deletableColKey, realmObjectSource.realmGet$deletable());
        builder.addInteger(columnInfo.colorCodeColKey, realmObjectSource.realmGet$colorCode());
        builder.addString(columnInfo.rgbHEXColKey, realmObjectSource.realmGet$rgbHEX());
        builder.addInteger(columnInfo.orderSortingValueColKey, realmObjectSource.realmGet$orderSortingValue());
        builder.addInteger(columnInfo.unreadColKey, realmObjectSource.realmGet$unread());
        builder.addInteger(columnInfo.itemCountColKey, realmObjectSource.realmGet$itemCount());
        builder.addBoolean(columnInfo.isCheckedColKey, realmObjectSource.realmGet$isChecked());
        builder.addBoolean(columnInfo.isExpandedColKey, realmObjectSource.realmGet$isExpanded());
        builder.addBoolean(columnInfo.isSharedWithMeColKey, realmObjectSource.realmGet$isSharedWithMe());
        builder.addString(columnInfo.remoteIdColKey, realmObjectSource.realmGet$remoteId());
        builder.addString(columnInfo.ownerIdColKey, realmObjectSource.realmGet$ownerId());
        builder.addString(columnInfo.ownerEmailColKey, realmObjectSource.realmGet$ownerEmail());
        builder.addBoolean(columnInfo.brokenColKey, realmObjectSource.realmGet$broken());
        builder.addString(columnInfo.permissionsColKey, realmObjectSource.realmGet$permissions());
        builder.addBoolean(columnInfo.isImportedColKey, realmObjectSource.realmGet$isImported());
        builder.addBoolean(columnInfo.excludeFreeBusyInfoColKey, realmObjectSource.realmGet$excludeFreeBusyInfo());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        // The row is wrapped with defaults disabled, so the values just written by the builder are
        // kept.
        io.realm.com_jalretia_iris_models_realm_FolderRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before the grant loop means a later occurrence of the same source in this
        // operation resolves to this copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<FolderGrant> grantListList = realmObjectSource.realmGet$grantList();
        // With a null source list, the grant loop is skipped and the new row keeps its list as
        // created.
        if (grantListList != null) {
            RealmList<FolderGrant> grantListRealmList = realmObjectCopy.realmGet$grantList();
            // Clearing first means the copy ends up with exactly the source grants, in source
            // order.
            grantListRealmList.clear();
            for (int i = 0; i < grantListList.size(); i++) {
                FolderGrant grantListItem = grantListList.get(i);
                FolderGrant cachegrantList = (FolderGrant) cache.get(grantListItem);
                // A grant already in the cache was copied under another parent. Embedded rows have
                // exactly one owner, so this case throws IllegalArgumentException.
                if (cachegrantList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachegrantList.toString()");
                } else {
                    // createAndAddEmbeddedObject appends a new FolderGrant row owned by this list
                    // and returns its key. The row is then wrapped and filled from the source
                    // grant.
                    long linkedObjKey = grantListRealmList.getOsList().createAndAddEmbeddedObject();
                    Row linkedObjRow = realm.getTable(FolderGrant.class).getUncheckedRow(linkedObjKey);
                    io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy grantListCopy = io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy.newProxyInstance(realm, linkedObjRow);
                    cache.put(grantListItem, grantListCopy);
                    // The grant's fields are filled with a fresh cache and no import flags,
                    // separate from the cache used for the parent.
                    io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy.updateEmbeddedObject(realm, grantListItem, grantListCopy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Fast path for inserting one Folder. It writes straight through the native table pointer and
     * returns the row key without building a proxy. An object already managed by this Realm
     * returns its key without changes. A new row is created with the id as its primary key, and an
     * existing id makes throwDuplicatePrimaryKeyException throw. Nullable fields holding null are
     * skipped, and required primitives are always written.
     */
    public static long insert(Realm realm, Folder object,
            Map<RealmModel, Long> cache) {
        // This condition matches the early return in copyOrUpdate, except that it does not compare
        // threads.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Folder.class);
        long tableNativePtr = table.getNativePtr();
        FolderColumnInfo columnInfo = (FolderColumnInfo) realm.getSchema().getColumnInfo(Folder.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$id();
        // A null id skips the lookup and goes straight to creating a row with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Insert never overwrites: an id that is already stored ends the call with an
            // exception before any field is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is recorded before the grants are written, so a caller sharing the cache
        // sees this object as handled.
        cache.put(object, rowIndex);
        String realmGet$uuid = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
        }
        String realmGet$name = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$absolutePath = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$absolutePath();
        if (realmGet$absolutePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.absolutePathColKey, rowIndex, realmGet$absolutePath, false);
        }
        String realmGet$parentID = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$parentID();
        if (realmGet$parentID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIDColKey, rowIndex, realmGet$parentID, false);
        }
        String realmGet$parentUUID = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$parentUUID();
        if (realmGet$parentUUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentUUIDColKey, rowIndex, realmGet$parentUUID, false);
        }
        String realmGet$viewType = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$viewType();
        if (realmGet$viewType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.viewTypeColKey, rowIndex, realmGet$viewType, false);
        }
        Boolean realmGet$deletable = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$deletable();
        if (realmGet$deletable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletableColKey, rowIndex, realmGet$deletable, false);
        }
        Integer realmGet$colorCode = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$colorCode();
        if (realmGet$colorCode != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, realmGet$colorCode, false);
        }
        String realmGet$rgbHEX = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$rgbHEX();
        if (realmGet$rgbHEX != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rgbHEXColKey, rowIndex, realmGet$rgbHEX, false);
        }
        // Required primitive, so it is always written, with no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderSortingValueColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$orderSortingValue(), false);
        Integer realmGet$unread = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$unread();
        if (realmGet$unread != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadColKey, rowIndex, realmGet$unread, false);
        }
        Integer realmGet$itemCount = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$itemCount();
        if (realmGet$itemCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.itemCountColKey, rowIndex, realmGet$itemCount, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isChecked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isExpandedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isExpanded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedWithMeColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isSharedWithMe(), false);
        String realmGet$remoteId = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
        }
        String realmGet$ownerId = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, realmGet$ownerId, false);
        }
        String realmGet$ownerEmail = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$ownerEmail();
        if (realmGet$ownerEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailColKey, rowIndex, realmGet$ownerEmail, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.brokenColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$broken(), false);
        String realmGet$permissions = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$permissions();
        if (realmGet$permissions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.permissionsColKey, rowIndex, realmGet$permissions, false);
        }

        // A null grant list writes nothing, so the row's grant list is left as it was when the row
        // was created.
        RealmList<FolderGrant> grantListList = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$grantList();
        if (grantListList != null) {
            OsList grantListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.grantListColKey);
            // Each grant is inserted as an embedded child of rowIndex by the FolderGrant helper. A
            // grant already in the cache has been written under some parent, so it throws.
            for (FolderGrant grantListItem : grantListList) {
                Long cacheItemIndexgrantList = cache.get(grantListItem);
                if (cacheItemIndexgrantList == null) {
                    cacheItemIndexgrantList = io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy.insert(realm, table, columnInfo.grantListColKey, rowIndex, grantListItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "+ cacheItemIndexgrantList.toString());
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isImportedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isImported(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeFreeBusyInfoColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$excludeFreeBusyInfo(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insert logic to each element of an iterator, looking up the table,
     * native pointer and column info only once. Objects already in the cache are skipped, and
     * objects managed by this Realm only have their existing key cached. A duplicate id throws
     * partway through, after the earlier objects have already been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Folder.class);
        long tableNativePtr = table.getNativePtr();
        FolderColumnInfo columnInfo = (FolderColumnInfo) realm.getSchema().getColumnInfo(Folder.class);
        long pkColumnKey = columnInfo.idColKey;
        Folder object = null;
        while (objects.hasNext()) {
            // Every element must be a Folder, otherwise the cast throws ClassCastException.
            object = (Folder) objects.next();
            // containsKey skips objects handled earlier in this call, or by a caller that shares
            // the same cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm needs no writes. Its key is cached so that
                    // repeats of it are skipped.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single insert, a duplicate id stops the loop with an exception.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$uuid = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
                }
                String realmGet$name = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$absolutePath = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$absolutePath();
                if (realmGet$absolutePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.absolutePathColKey, rowIndex, realmGet$absolutePath, false);
                }
                String realmGet$parentID = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$parentID();
                if (realmGet$parentID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentIDColKey, rowIndex, realmGet$parentID, false);
                }
                String realmGet$parentUUID = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$parentUUID();
                if (realmGet$parentUUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentUUIDColKey, rowIndex, realmGet$parentUUID, false);
                }
                String realmGet$viewType = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$viewType();
                if (realmGet$viewType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.viewTypeColKey, rowIndex, realmGet$viewType, false);
                }
                Boolean realmGet$deletable = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$deletable();
                if (realmGet$deletable != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletableColKey, rowIndex, realmGet$deletable, false);
                }
                Integer realmGet$colorCode = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$colorCode();
                if (realmGet$colorCode != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, realmGet$colorCode, false);
                }
                String realmGet$rgbHEX = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$rgbHEX();
                if (realmGet$rgbHEX != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rgbHEXColKey, rowIndex, realmGet$rgbHEX, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderSortingValueColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$orderSortingValue(), false);
                Integer realmGet$unread = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$unread();
                if (realmGet$unread != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.unreadColKey, rowIndex, realmGet$unread, false);
                }
                Integer realmGet$itemCount = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$itemCount();
                if (realmGet$itemCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.itemCountColKey, rowIndex, realmGet$itemCount, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isChecked(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isExpandedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isExpanded(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedWithMeColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isSharedWithMe(), false);
                String realmGet$remoteId = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$remoteId();
                if (realmGet$remoteId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
                }
                String realmGet$ownerId = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$ownerId();
                if (realmGet$ownerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, realmGet$ownerId, false);
                }
                String realmGet$ownerEmail = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$ownerEmail();
                if (realmGet$ownerEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailColKey, rowIndex, realmGet$ownerEmail, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.brokenColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$broken(), false);
                String realmGet$permissions = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$permissions();
                if (realmGet$permissions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.permissionsColKey, rowIndex, realmGet$permissions, false);
                }

                RealmList<FolderGrant> grantListList = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$grantList();
                if (grantListList != null) {
                    OsList grantListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.grantListColKey);
                    for (FolderGrant grantListItem : grantListList) {
                        Long cacheItemIndexgrantList = cache.get(grantListItem);
                        if (cacheItemIndexgrantList == null) {
                            cacheItemIndexgrantList = io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy.insert(realm, table, columnInfo.grantListColKey, rowIndex, grantListItem, cache);
                        } else {
                            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "+ cacheItemIndexgrantList.toString());
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isImportedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isImported(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeFreeBusyInfoColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$excludeFreeBusyInfo(), false);
            }
        }
    }

    /**
     * Like insert, but it upserts: an existing row with the same id is reused instead of causing
     * an exception. Every nullable field is written either as its value or as an explicit null, so
     * stale values on a reused row are overwritten. The grant list is always emptied first and
     * then refilled, so a null grantList on the source leaves the row with no grants.
     */
    public static long insertOrUpdate(Realm realm, Folder object,
            Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Folder.class);
        long tableNativePtr = table.getNativePtr();
        FolderColumnInfo columnInfo = (FolderColumnInfo) realm.getSchema().getColumnInfo(Folder.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // There is no duplicate check here. A row found by id is simply overwritten field by
        // field.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$uuid = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
        } else {
            // Writing null explicitly matters for reused rows. For example, a stored name "Inbox"
            // with a source name of null ends up null instead of keeping "Inbox".
            Table.nativeSetNull(tableNativePtr, columnInfo.uuidColKey, rowIndex, false);
        }
        String realmGet$name = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$absolutePath = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$absolutePath();
        if (realmGet$absolutePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.absolutePathColKey, rowIndex, realmGet$absolutePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.absolutePathColKey, rowIndex, false);
        }
        String realmGet$parentID = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$parentID();
        if (realmGet$parentID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIDColKey, rowIndex, realmGet$parentID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIDColKey, rowIndex, false);
        }
        String realmGet$parentUUID = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$parentUUID();
        if (realmGet$parentUUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentUUIDColKey, rowIndex, realmGet$parentUUID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentUUIDColKey, rowIndex, false);
        }
        String realmGet$viewType = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$viewType();
        if (realmGet$viewType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.viewTypeColKey, rowIndex, realmGet$viewType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.viewTypeColKey, rowIndex, false);
        }
        Boolean realmGet$deletable = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$deletable();
        if (realmGet$deletable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletableColKey, rowIndex, realmGet$deletable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletableColKey, rowIndex, false);
        }
        Integer realmGet$colorCode = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$colorCode();
        if (realmGet$colorCode != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, realmGet$colorCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, false);
        }
        String realmGet$rgbHEX = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$rgbHEX();
        if (realmGet$rgbHEX != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rgbHEXColKey, rowIndex, realmGet$rgbHEX, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rgbHEXColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderSortingValueColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$orderSortingValue(), false);
        Integer realmGet$unread = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$unread();
        if (realmGet$unread != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadColKey, rowIndex, realmGet$unread, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unreadColKey, rowIndex, false);
        }
        Integer realmGet$itemCount = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$itemCount();
        if (realmGet$itemCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.itemCountColKey, rowIndex, realmGet$itemCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemCountColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isChecked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isExpandedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isExpanded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedWithMeColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isSharedWithMe(), false);
        String realmGet$remoteId = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, false);
        }
        String realmGet$ownerId = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, realmGet$ownerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, false);
        }
        String realmGet$ownerEmail = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$ownerEmail();
        if (realmGet$ownerEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailColKey, rowIndex, realmGet$ownerEmail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerEmailColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.brokenColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$broken(), false);
        String realmGet$permissions = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$permissions();
        if (realmGet$permissions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.permissionsColKey, rowIndex, realmGet$permissions, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.permissionsColKey, rowIndex, false);
        }

        // The native list is opened on the row whether or not the source has a list, so it can
        // always be emptied.
        OsList grantListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.grantListColKey);
        RealmList<FolderGrant> grantListList = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$grantList();
        // removeAll runs before the null check, so every call replaces the whole list.
        grantListOsList.removeAll();
        if (grantListList != null) {
            for (FolderGrant grantListItem : grantListList) {
                Long cacheItemIndexgrantList = cache.get(grantListItem);
                if (cacheItemIndexgrantList == null) {
                    // Each grant becomes a new embedded row under rowIndex through the FolderGrant
                    // upsert helper. A grant already in the cache throws, as in insert.
                    cacheItemIndexgrantList = io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy.insertOrUpdate(realm, table, columnInfo.grantListColKey, rowIndex, grantListItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "+ cacheItemIndexgrantList.toString());
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isImportedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isImported(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeFreeBusyInfoColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$excludeFreeBusyInfo(), false);
        return rowIndex;
    }

    /**
     * Applies the upsert logic to each element of an iterator, sharing the table lookups. Cached
     * objects are skipped, objects already managed here only have their key cached, and every
     * other object either updates the row with its id or creates one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Folder.class);
        long tableNativePtr = table.getNativePtr();
        FolderColumnInfo columnInfo = (FolderColumnInfo) realm.getSchema().getColumnInfo(Folder.class);
        long pkColumnKey = columnInfo.idColKey;
        Folder object = null;
        while (objects.hasNext()) {
            object = (Folder) objects.next();
            // Within one call, a repeated element is written only the first time, because its key
            // is already cached after that.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$uuid = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uuidColKey, rowIndex, realmGet$uuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uuidColKey, rowIndex, false);
                }
                String realmGet$name = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$absolutePath = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$absolutePath();
                if (realmGet$absolutePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.absolutePathColKey, rowIndex, realmGet$absolutePath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.absolutePathColKey, rowIndex, false);
                }
                String realmGet$parentID = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$parentID();
                if (realmGet$parentID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentIDColKey, rowIndex, realmGet$parentID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentIDColKey, rowIndex, false);
                }
                String realmGet$parentUUID = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$parentUUID();
                if (realmGet$parentUUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentUUIDColKey, rowIndex, realmGet$parentUUID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentUUIDColKey, rowIndex, false);
                }
                String realmGet$viewType = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$viewType();
                if (realmGet$viewType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.viewTypeColKey, rowIndex, realmGet$viewType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.viewTypeColKey, rowIndex, false);
                }
                Boolean realmGet$deletable = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$deletable();
                if (realmGet$deletable != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletableColKey, rowIndex, realmGet$deletable, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deletableColKey, rowIndex, false);
                }
                Integer realmGet$colorCode = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$colorCode();
                if (realmGet$colorCode != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, realmGet$colorCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, false);
                }
                String realmGet$rgbHEX = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$rgbHEX();
                if (realmGet$rgbHEX != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rgbHEXColKey, rowIndex, realmGet$rgbHEX, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rgbHEXColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderSortingValueColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$orderSortingValue(), false);
                Integer realmGet$unread = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$unread();
                if (realmGet$unread != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.unreadColKey, rowIndex, realmGet$unread, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unreadColKey, rowIndex, false);
                }
                Integer realmGet$itemCount = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$itemCount();
                if (realmGet$itemCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.itemCountColKey, rowIndex, realmGet$itemCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemCountColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isChecked(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isExpandedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isExpanded(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedWithMeColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isSharedWithMe(), false);
                String realmGet$remoteId = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$remoteId();
                if (realmGet$remoteId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, false);
                }
                String realmGet$ownerId = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$ownerId();
                if (realmGet$ownerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, realmGet$ownerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdColKey, rowIndex, false);
                }
                String realmGet$ownerEmail = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$ownerEmail();
                if (realmGet$ownerEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerEmailColKey, rowIndex, realmGet$ownerEmail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownerEmailColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.brokenColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$broken(), false);
                String realmGet$permissions = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$permissions();
                if (realmGet$permissions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.permissionsColKey, rowIndex, realmGet$permissions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.permissionsColKey, rowIndex, false);
                }

                OsList grantListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.grantListColKey);
                RealmList<FolderGrant> grantListList = ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$grantList();
                // The same clear-then-refill as in the single upsert: every element ends up with
                // exactly its own grants.
                grantListOsList.removeAll();
                if (grantListList != null) {
                    for (FolderGrant grantListItem : grantListList) {
                        Long cacheItemIndexgrantList = cache.get(grantListItem);
                        if (cacheItemIndexgrantList == null) {
                            cacheItemIndexgrantList = io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy.insertOrUpdate(realm, table, columnInfo.grantListColKey, rowIndex, grantListItem, cache);
                        } else {
                            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "+ cacheItemIndexgrantList.toString());
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isImportedColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$isImported(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeFreeBusyInfoColKey, rowIndex, ((com_jalretia_iris_models_realm_FolderRealmProxyInterface) object).realmGet$excludeFreeBusyInfo(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Folder from a managed one. Scalars are always copied, and grants are
     * copied only while currentDepth is below maxDepth. The cache, keyed by source, stores each
     * copy with the shallowest depth at which it was reached. For example, with maxDepth 1 a
     * Folder at depth 0 copies its grants, and they are detached at depth 1.
     */
    public static Folder createDetachedCopy(Folder realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, the caller receives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Folder unmanagedObject;
        if (cachedObject == null) {
            // If the cache does not contain the entry, create a deep copy
            unmanagedObject = new Folder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a lower depth
            if (currentDepth >= cachedObject.minDepth) {
                return (Folder) cachedObject.object;
            }
            // Reuse cached object because it was encountered at a lower depth.
            unmanagedObject = (Folder) cachedObject.object;
            // A shallower repeat refills the same copy and lowers minDepth, so its grants can now
            // reach one level deeper.
            cachedObject.minDepth = currentDepth;
        }
        com_jalretia_iris_models_realm_FolderRealmProxyInterface unmanagedCopy = (com_jalretia_iris_models_realm_FolderRealmProxyInterface) unmanagedObject;
        com_jalretia_iris_models_realm_FolderRealmProxyInterface realmSource = (com_jalretia_iris_models_realm_FolderRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // Deep copy of uuid
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        // Deep copy of absolutePath
        unmanagedCopy.realmSet$absolutePath(realmSource.realmGet$absolutePath());
        // Deep copy of parentID
        unmanagedCopy.realmSet$parentID(realmSource.realmGet$parentID());
        // Deep copy of parentUUID
        unmanagedCopy.realmSet$parentUUID(realmSource.realmGet$parentUUID());
        // Deep copy of viewType
        unmanagedCopy.realmSet$viewType(realmSource.realmGet$viewType());
        // Deep copy of deletable
        unmanagedCopy.realmSet$deletable(realmSource.realmGet$deletable());
        // Deep copy of colorCode
        unmanagedCopy.realmSet$colorCode(realmSource.realmGet$colorCode());
        // Deep copy of rgbHEX
        unmanagedCopy.realmSet$rgbHEX(realmSource.realmGet$rgbHEX());
        // Deep copy of orderSortingValue
        unmanagedCopy.realmSet$orderSortingValue(realmSource.realmGet$orderSortingValue());
        // Deep copy of unread
        unmanagedCopy.realmSet$unread(realmSource.realmGet$unread());
        // Deep copy of itemCount
        unmanagedCopy.realmSet$itemCount(realmSource.realmGet$itemCount());
        // Deep copy of isChecked
        unmanagedCopy.realmSet$isChecked(realmSource.realmGet$isChecked());
        // Deep copy of isExpanded
        unmanagedCopy.realmSet$isExpanded(realmSource.realmGet$isExpanded());
        // Deep copy of isSharedWithMe
        unmanagedCopy.realmSet$isSharedWithMe(realmSource.realmGet$isSharedWithMe());
        // Deep copy of remoteId
        unmanagedCopy.realmSet$remoteId(realmSource.realmGet$remoteId());
        // Deep copy of ownerId
        unmanagedCopy.realmSet$ownerId(realmSource.realmGet$ownerId());
        // Deep copy of ownerEmail
        unmanagedCopy.realmSet$ownerEmail(realmSource.realmGet$ownerEmail());
        // Deep copy of broken
        unmanagedCopy.realmSet$broken(realmSource.realmGet$broken());
        // Deep copy of permissions
        unmanagedCopy.realmSet$permissions(realmSource.realmGet$permissions());

        // Deep copy of grantList
        if (currentDepth == maxDepth) {
            // At the depth limit the copy gets a null list rather than an empty one, which marks
            // where the copy stops.
            unmanagedCopy.realmSet$grantList(null);
        } else {
            RealmList<FolderGrant> managedgrantListList = realmSource.realmGet$grantList();
            RealmList<FolderGrant> unmanagedgrantListList = new RealmList<FolderGrant>();
            // The empty list is attached before the loop and filled in place, so the copy holds
            // the same list object that receives the items.
            unmanagedCopy.realmSet$grantList(unmanagedgrantListList);
            int nextDepth = currentDepth + 1;
            int size = managedgrantListList.size();
            for (int i = 0; i < size; i++) {
                // Each grant is detached one level deeper using the same cache, so a grant reached
                // twice maps to a single unmanaged copy.
                com.jalretia.iris.models.realm.FolderGrant item = com_jalretia_iris_models_realm_FolderGrantRealmProxy.createDetachedCopy(managedgrantListList.get(i), nextDepth, maxDepth, cache);
                unmanagedgrantListList.add(item);
            }
        }

        // Deep copy of isImported
        unmanagedCopy.realmSet$isImported(realmSource.realmGet$isImported());
        // Deep copy of excludeFreeBusyInfo
        unmanagedCopy.realmSet$excludeFreeBusyInfo(realmSource.realmGet$excludeFreeBusyInfo());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed Folder with the source's values. Scalars are collected in an
     * OsObjectBuilder and applied in one updateExistingTopLevelObject call, while the grants are
     * rebuilt directly on the target's native list. It returns the same target object it was
     * given.
     */
    static Folder update(Realm realm, FolderColumnInfo columnInfo, Folder realmObject,
            Folder newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_jalretia_iris_models_realm_FolderRealmProxyInterface realmObjectTarget = (com_jalretia_iris_models_realm_FolderRealmProxyInterface) realmObject;
        com_jalretia_iris_models_realm_FolderRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_FolderRealmProxyInterface) newObject;
        Table table = realm.getTable(Folder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is sent along with the other fields. It equals the key that copyOrUpdate used to
        // locate this row.
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.absolutePathColKey, realmObjectSource.realmGet$absolutePath());
        builder.addString(columnInfo.parentIDColKey, realmObjectSource.realmGet$parentID());
        builder.addString(columnInfo.parentUUIDColKey, realmObjectSource.realmGet$parentUUID());
        builder.addString(columnInfo.viewTypeColKey, realmObjectSource.realmGet$viewType());
        builder.addBoolean(columnInfo.deletableColKey, realmObjectSource.realmGet$deletable());
        builder.addInteger(columnInfo.colorCodeColKey, realmObjectSource.realmGet$colorCode());
        builder.addString(columnInfo.rgbHEXColKey, realmObjectSource.realmGet$rgbHEX());
        builder.addInteger(columnInfo.orderSortingValueColKey, realmObjectSource.realmGet$orderSortingValue());
        builder.addInteger(columnInfo.unreadColKey, realmObjectSource.realmGet$unread());
        builder.addInteger(columnInfo.itemCountColKey, realmObjectSource.realmGet$itemCount());
        builder.addBoolean(columnInfo.isCheckedColKey, realmObjectSource.realmGet$isChecked());
        builder.addBoolean(columnInfo.isExpandedColKey, realmObjectSource.realmGet$isExpanded());
        builder.addBoolean(columnInfo.isSharedWithMeColKey, realmObjectSource.realmGet$isSharedWithMe());
        builder.addString(columnInfo.remoteIdColKey, realmObjectSource.realmGet$remoteId());
        builder.addString(columnInfo.ownerIdColKey, realmObjectSource.realmGet$ownerId());
        builder.addString(columnInfo.ownerEmailColKey, realmObjectSource.realmGet$ownerEmail());
        builder.addBoolean(columnInfo.brokenColKey, realmObjectSource.realmGet$broken());
        builder.addString(columnInfo.permissionsColKey, realmObjectSource.realmGet$permissions());

        RealmList<FolderGrant> grantListList = realmObjectSource.realmGet$grantList();
        if (grantListList != null) {
            RealmList<FolderGrant> grantListManagedCopy = new RealmList<FolderGrant>();
            // The target's live list is used directly, so its grants change before the builder
            // writes anything.
            OsList grantListOsList = realmObjectTarget.realmGet$grantList().getOsList();
            // deleteAll removes the existing grant rows, so the result holds exactly the new
            // grants built below.
            grantListOsList.deleteAll();
            for (int i = 0; i < grantListList.size(); i++) {
                FolderGrant grantListItem = grantListList.get(i);
                FolderGrant cachegrantList = (FolderGrant) cache.get(grantListItem);
                // A source grant seen before already has an owner, and embedded rows cannot be
                // shared, so this throws.
                if (cachegrantList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachegrantList.toString()");
                } else {
                    // Each new grant row is appended to the target's list and filled from the
                    // source grant with a fresh cache.
                    long linkedObjKey = grantListOsList.createAndAddEmbeddedObject();
                    Row linkedObjRow = realm.getTable(FolderGrant.class).getUncheckedRow(linkedObjKey);
                    com_jalretia_iris_models_realm_FolderGrantRealmProxy grantListCopy = io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy.newProxyInstance(realm, linkedObjRow);
                    cache.put(grantListItem, grantListCopy);
                    grantListManagedCopy.add(grantListCopy);
                    io.realm.com_jalretia_iris_models_realm_FolderGrantRealmProxy.updateEmbeddedObject(realm, grantListItem, grantListCopy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
                }
            }
        } else {
            // A null source list becomes an empty list in the builder, which clears the grants
            // when the update is applied.
            builder.addObjectList(columnInfo.grantListColKey, new RealmList<FolderGrant>());
        }
        builder.addBoolean(columnInfo.isImportedColKey, realmObjectSource.realmGet$isImported());
        builder.addBoolean(columnInfo.excludeFreeBusyInfoColKey, realmObjectSource.realmGet$excludeFreeBusyInfo());
        // No scalar column changes until this call. An exception earlier leaves them as they were,
        // although the grant changes above are already applied.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Folder = proxy[");
        stringBuilder.append("{id:");
        // The id is printed without a null fallback, because the column is required.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{absolutePath:");
        stringBuilder.append(realmGet$absolutePath() != null ? realmGet$absolutePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentID:");
        stringBuilder.append(realmGet$parentID() != null ? realmGet$parentID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentUUID:");
        stringBuilder.append(realmGet$parentUUID() != null ? realmGet$parentUUID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewType:");
        stringBuilder.append(realmGet$viewType() != null ? realmGet$viewType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deletable:");
        stringBuilder.append(realmGet$deletable() != null ? realmGet$deletable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorCode:");
        stringBuilder.append(realmGet$colorCode() != null ? realmGet$colorCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rgbHEX:");
        stringBuilder.append(realmGet$rgbHEX() != null ? realmGet$rgbHEX() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderSortingValue:");
        stringBuilder.append(realmGet$orderSortingValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unread:");
        stringBuilder.append(realmGet$unread() != null ? realmGet$unread() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemCount:");
        stringBuilder.append(realmGet$itemCount() != null ? realmGet$itemCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isChecked:");
        stringBuilder.append(realmGet$isChecked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isExpanded:");
        stringBuilder.append(realmGet$isExpanded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSharedWithMe:");
        stringBuilder.append(realmGet$isSharedWithMe());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteId:");
        stringBuilder.append(realmGet$remoteId() != null ? realmGet$remoteId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(realmGet$ownerId() != null ? realmGet$ownerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerEmail:");
        stringBuilder.append(realmGet$ownerEmail() != null ? realmGet$ownerEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{broken:");
        stringBuilder.append(realmGet$broken());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{permissions:");
        stringBuilder.append(realmGet$permissions() != null ? realmGet$permissions() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grantList:");
        stringBuilder.append("RealmList<FolderGrant>[").append(realmGet$grantList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isImported:");
        stringBuilder.append(realmGet$isImported());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{excludeFreeBusyInfo:");
        stringBuilder.append(realmGet$excludeFreeBusyInfo());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // A null path or table name contributes 0 instead of throwing.
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, a key of 4294967301 (2^32 + 5) gives 5
        // xor 1, which is 4.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a Folder proxy never equals a plain Folder or a subclass
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        com_jalretia_iris_models_realm_FolderRealmProxy aFolder = (com_jalretia_iris_models_realm_FolderRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aFolder.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // For example, the same row seen through a frozen Realm and through a live Realm is not
        // equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs keeps objects read at different transaction versions apart, even
        // when they refer to the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
          return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFolder.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within one table and Realm version, the object key alone decides identity.
        if (proxyState.getRow$realm().getObjectKey() != aFolder.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
