/*
 * Backs the FolderGrant model with a row in a Realm table of four string columns: zimbraId is
 * required, and granteeType, userEmail and perm may be null. The column keys are resolved once
 * into FolderGrantColumnInfo and shared by every accessor. Each getter and setter checks that the
 * Realm is still valid, then reads or writes the bound Row through proxyState. A proxy is only
 * usable after newProxyInstance has put the Realm, row and column info into the thread-local
 * object context, which realm$injectObjectContext copies into proxyState. The static methods move
 * data in from JSON and from unmanaged objects (copy, insert, insertOrUpdate, update), and back
 * out through createDetachedCopy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalretia.iris.models.realm.FolderGrant;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_jalretia_iris_models_realm_FolderGrantRealmProxy extends FolderGrant
        implements RealmObjectProxy, com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface {

    /**
     * Holds the native column key for each persisted field of the "FolderGrant" table, so
     * accessors can address columns by key instead of by name on every read and write.
     */
    static final class FolderGrantColumnInfo extends ColumnInfo {
        long zimbraIdColKey;
        long granteeTypeColKey;
        long userEmailColKey;
        long permColKey;

        FolderGrantColumnInfo(OsSchemaInfo schemaInfo) {
            // Four is the number of columns registered below; a new persisted field needs both a
            // higher count and its own addColumnDetails call.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FolderGrant");
            // addColumnDetails looks up the column by its name in the object schema and returns
            // its key. The first argument is the Java field name and the second is the column
            // name; here they are the same.
            this.zimbraIdColKey = this.addColumnDetails("zimbraId", "zimbraId", objectSchemaInfo);
            this.granteeTypeColKey = this.addColumnDetails("granteeType", "granteeType", objectSchemaInfo);
            this.userEmailColKey = this.addColumnDetails("userEmail", "userEmail", objectSchemaInfo);
            this.permColKey = this.addColumnDetails("perm", "perm", objectSchemaInfo);
        }

        /**
         * Duplicates another instance's keys. The mutable flag is passed to ColumnInfo, which
         * decides whether the copy may later be changed.
         */
        FolderGrantColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FolderGrantColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FolderGrantColumnInfo src = (FolderGrantColumnInfo) rawSrc;
            final FolderGrantColumnInfo dst = (FolderGrantColumnInfo) rawDst;
            dst.zimbraIdColKey = src.zimbraIdColKey;
            dst.granteeTypeColKey = src.granteeTypeColKey;
            dst.userEmailColKey = src.userEmailColKey;
            dst.permColKey = src.permColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo, so
     * every caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @SuppressWarnings("unused")
    private FolderGrantColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. Nearly every member dereferences it, so an
     * uninitialised proxy fails with NullPointerException.
     */
    private ProxyState<FolderGrant> proxyState;

    /**
     * proxyState must already be set when this body runs, or the call throws NullPointerException.
     * Marking construction finished switches the setters from the default-value path to the normal
     * path that checks validity.
     */
    com_jalretia_iris_models_realm_FolderGrantRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FolderGrantColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$zimbraId() {
        // checkIfValid throws when the Realm is closed or is used from the wrong thread, before
        // the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.zimbraIdColKey);
    }

    @Override
    public void realmSet$zimbraId(String value) {
        // While the proxy is still under construction, writes are treated as field defaults. They
        // reach the table only if the context accepted defaults, and they are flagged as defaults
        // through the final true argument.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // zimbraId is a required column, so null is rejected on both the construction path
                // and the normal path rather than written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'zimbraId' to null.");
            }
            row.getTable().setString(columnInfo.zimbraIdColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction, writes go straight to the bound row after the validity check.
        // Unlike zimbraId, the nullable fields below store null with setNull.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'zimbraId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.zimbraIdColKey, value);
    }

    @Override
    public String realmGet$granteeType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.granteeTypeColKey);
    }

    @Override
    public void realmSet$granteeType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // granteeType is nullable, so a null default is stored as a null cell, flagged as
                // a default just like the string case.
                row.getTable().setNull(columnInfo.granteeTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.granteeTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.granteeTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.granteeTypeColKey, value);
    }

    @Override
    public String realmGet$userEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userEmailColKey);
    }

    @Override
    public void realmSet$userEmail(String value) {
        // Follows the same two paths as granteeType: defaults during construction only when
        // accepted, then a validity check and a direct row write afterwards.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userEmailColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userEmailColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userEmailColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userEmailColKey, value);
    }

    @Override
    public String realmGet$perm() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.permColKey);
    }

    @Override
    public void realmSet$perm(String value) {
        // Same pattern again for perm, the last of the four string columns.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.permColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.permColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.permColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.permColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 4 matches the four persisted properties added below. The class name comes from
        // ClassNameHelper, so it stays in step with getSimpleClassName and the "FolderGrant"
        // lookup in FolderGrantColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", ClassNameHelper.INTERNAL_CLASS_NAME, true, 4, 0);
        // Only zimbraId is marked REQUIRED. That is the column whose setter rejects null, and it
        // is why toString prints it without a null check.
        builder.addPersistedProperty("", "zimbraId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "granteeType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "userEmail", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "perm", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * A new column info is created for each schema passed in. Keys are read from that schema, so
     * they belong to the Realm file it describes.
     */
    public static FolderGrantColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FolderGrantColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FolderGrant";
    }

    /**
     * Creates the embedded object under parentObject's parentProperty before any field is set. A
     * key missing from json leaves that column at its default, while an explicit JSON null is
     * passed to the setter. For zimbraId that null makes the setter throw
     * IllegalArgumentException, leaving the new embedded object already attached.
     */
    public static FolderGrant createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        final FolderGrant obj = realm.createEmbeddedObject(FolderGrant.class, parentObject, parentProperty);
        final com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) obj;
        if (json.has("zimbraId")) {
            if (json.isNull("zimbraId")) {
                objProxy.realmSet$zimbraId(null);
            } else {
                // getString may coerce a non-string JSON value to its string form; it throws
                // JSONException only when the key has no value.
                objProxy.realmSet$zimbraId((String) json.getString("zimbraId"));
            }
        }
        if (json.has("granteeType")) {
            if (json.isNull("granteeType")) {
                objProxy.realmSet$granteeType(null);
            } else {
                objProxy.realmSet$granteeType((String) json.getString("granteeType"));
            }
        }
        if (json.has("userEmail")) {
            if (json.isNull("userEmail")) {
                objProxy.realmSet$userEmail(null);
            } else {
                objProxy.realmSet$userEmail((String) json.getString("userEmail"));
            }
        }
        if (json.has("perm")) {
            if (json.isNull("perm")) {
                objProxy.realmSet$perm(null);
            } else {
                objProxy.realmSet$perm((String) json.getString("perm"));
            }
        }
        return obj;
    }

    /**
     * Builds a plain FolderGrant with new instead of a managed object, so nothing is written to
     * the Realm here. Fields are set in the order the stream supplies them.
     */
    public static FolderGrant createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final FolderGrant obj = new FolderGrant();
        final com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface objProxy = (com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("zimbraId")) {
                // peek lets a JSON null be consumed with skipValue before null is passed on.
                // Calling nextString on a null token would throw IllegalStateException.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zimbraId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zimbraId(null);
                }
            } else if (name.equals("granteeType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$granteeType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$granteeType(null);
                }
            } else if (name.equals("userEmail")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userEmail((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userEmail(null);
                }
            } else if (name.equals("perm")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$perm((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$perm(null);
                }
            } else {
                // Unknown keys are skipped with their whole value, nested objects included, so the
                // reader stays aligned for the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    static com_jalretia_iris_models_realm_FolderGrantRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is filled just before the constructor so the new proxy can pick up this
        // Realm, row and column info. Default values are refused, and no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FolderGrant.class), false, Collections.<String>emptyList());
        com_jalretia_iris_models_realm_FolderGrantRealmProxy obj = new com_jalretia_iris_models_realm_FolderGrantRealmProxy();
        // Cleared straight away so the next proxy built on this thread cannot inherit this row.
        objectContext.clear();
        return obj;
    }

    public static FolderGrant copyOrUpdate(Realm realm, FolderGrantColumnInfo columnInfo, FolderGrant object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live managed objects are checked; frozen objects fall through and are copied. One
        // from a Realm on another thread is rejected. One already stored in a Realm with the same
        // path is returned unchanged, because copying would duplicate it.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the copy already made during this operation, so an
        // object reached twice yields one managed row rather than two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FolderGrant) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Re-checks the cache, because callers may reach copy directly and skip copyOrUpdate.
     */
    public static FolderGrant copy(Realm realm, FolderGrantColumnInfo columnInfo, FolderGrant newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FolderGrant) cachedRealmObject;
        }

        com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) newObject;
        Table table = realm.getTable(FolderGrant.class);
        // The builder gathers all four values and writes them in one createNewObject call, which
        // returns the new row. newProxyInstance then wraps that row in a managed proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.zimbraIdColKey, realmObjectSource.realmGet$zimbraId());
        builder.addString(columnInfo.granteeTypeColKey, realmObjectSource.realmGet$granteeType());
        builder.addString(columnInfo.userEmailColKey, realmObjectSource.realmGet$userEmail());
        builder.addString(columnInfo.permColKey, realmObjectSource.realmGet$perm());
        com_jalretia_iris_models_realm_FolderGrantRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching after creation lets later references to the same unmanaged object in this import
        // reuse this copy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Creates an embedded row for ownerKey at objKey and returns its key. The key is stored in the
     * cache before the fields are written. Null fields are skipped, which leaves those cells at
     * the values the new row starts with.
     */
    public static long insert(Realm realm, Table table, long objKey, long ownerKey, FolderGrant object, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(FolderGrant.class).getNativePtr();
        FolderGrantColumnInfo columnInfo = (FolderGrantColumnInfo) realm.getSchema().getColumnInfo(FolderGrant.class);
        long rowIndex = OsObject.createEmbeddedObject(table, ownerKey, objKey);
        cache.put(object, rowIndex);
        String realmGet$zimbraId = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$zimbraId();
        if (realmGet$zimbraId != null) {
            // The final false is passed to the native setter in the same position where the
            // construction-time setters pass true for defaults.
            Table.nativeSetString(tableNativePtr, columnInfo.zimbraIdColKey, rowIndex, realmGet$zimbraId, false);
        }
        String realmGet$granteeType = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$granteeType();
        if (realmGet$granteeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.granteeTypeColKey, rowIndex, realmGet$granteeType, false);
        }
        String realmGet$userEmail = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$userEmail();
        if (realmGet$userEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userEmailColKey, rowIndex, realmGet$userEmail, false);
        }
        String realmGet$perm = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$perm();
        if (realmGet$perm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.permColKey, rowIndex, realmGet$perm, false);
        }
        return rowIndex;
    }

    /**
     * Handles a batch the way the single insert does for each element. Objects already in the
     * cache are passed over, so duplicates in the iterator are inserted once.
     */
    public static void insert(Realm realm, Table table, long objKey, long ownerKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(FolderGrant.class).getNativePtr();
        FolderGrantColumnInfo columnInfo = (FolderGrantColumnInfo) realm.getSchema().getColumnInfo(FolderGrant.class);
        FolderGrant object = null;
        while (objects.hasNext()) {
            object = (FolderGrant) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // A live proxy already stored in this Realm file gets no new row. Its existing
                    // object key is recorded so later references resolve to it.
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Each element gets a new embedded row created with the same ownerKey and objKey
                // given to this call.
                long rowIndex = OsObject.createEmbeddedObject(table, ownerKey, objKey);
                cache.put(object, rowIndex);
                String realmGet$zimbraId = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$zimbraId();
                if (realmGet$zimbraId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zimbraIdColKey, rowIndex, realmGet$zimbraId, false);
                }
                String realmGet$granteeType = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$granteeType();
                if (realmGet$granteeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.granteeTypeColKey, rowIndex, realmGet$granteeType, false);
                }
                String realmGet$userEmail = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$userEmail();
                if (realmGet$userEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userEmailColKey, rowIndex, realmGet$userEmail, false);
                }
                String realmGet$perm = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$perm();
                if (realmGet$perm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.permColKey, rowIndex, realmGet$perm, false);
                }
            }
        }
    }

    /**
     * Unlike insert, this writes every column, using nativeSetNull for null fields so no earlier
     * value stays behind. A live proxy from the same Realm file returns its existing key at once,
     * and nothing is written or cached for it.
     */
    public static long insertOrUpdate(Realm realm, Table table, long objKey, long ownerKey, FolderGrant object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long tableNativePtr = realm.getTable(FolderGrant.class).getNativePtr();
        FolderGrantColumnInfo columnInfo = (FolderGrantColumnInfo) realm.getSchema().getColumnInfo(FolderGrant.class);
        long rowIndex = OsObject.createEmbeddedObject(table, ownerKey, objKey);
        cache.put(object, rowIndex);
        String realmGet$zimbraId = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$zimbraId();
        if (realmGet$zimbraId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zimbraIdColKey, rowIndex, realmGet$zimbraId, false);
        } else {
            // A null zimbraId reaches nativeSetNull here, although the schema marks that column
            // REQUIRED; the Java setter path would throw for the same input.
            Table.nativeSetNull(tableNativePtr, columnInfo.zimbraIdColKey, rowIndex, false);
        }
        String realmGet$granteeType = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$granteeType();
        if (realmGet$granteeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.granteeTypeColKey, rowIndex, realmGet$granteeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.granteeTypeColKey, rowIndex, false);
        }
        String realmGet$userEmail = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$userEmail();
        if (realmGet$userEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userEmailColKey, rowIndex, realmGet$userEmail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userEmailColKey, rowIndex, false);
        }
        String realmGet$perm = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$perm();
        if (realmGet$perm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.permColKey, rowIndex, realmGet$perm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.permColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It skips objects already in the cache, records same-Realm
     * proxies by their existing key, and writes every column of the rest, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Table table, long objKey, long ownerKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(FolderGrant.class).getNativePtr();
        FolderGrantColumnInfo columnInfo = (FolderGrantColumnInfo) realm.getSchema().getColumnInfo(FolderGrant.class);
        FolderGrant object = null;
        while (objects.hasNext()) {
            object = (FolderGrant) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createEmbeddedObject(table, ownerKey, objKey);
                cache.put(object, rowIndex);
                String realmGet$zimbraId = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$zimbraId();
                if (realmGet$zimbraId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zimbraIdColKey, rowIndex, realmGet$zimbraId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zimbraIdColKey, rowIndex, false);
                }
                String realmGet$granteeType = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$granteeType();
                if (realmGet$granteeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.granteeTypeColKey, rowIndex, realmGet$granteeType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.granteeTypeColKey, rowIndex, false);
                }
                String realmGet$userEmail = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$userEmail();
                if (realmGet$userEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userEmailColKey, rowIndex, realmGet$userEmail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userEmailColKey, rowIndex, false);
                }
                String realmGet$perm = ((com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) object).realmGet$perm();
                if (realmGet$perm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.permColKey, rowIndex, realmGet$perm, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.permColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null when realmObject is null or currentDepth exceeds maxDepth. For example, with
     * maxDepth 0 a call at depth 0 copies the object, while a call at depth 1 returns null.
     */
    public static FolderGrant createDetachedCopy(FolderGrant realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        FolderGrant unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The first visit creates the unmanaged object and records the depth at which it was
        // reached. Later visits then reuse that same instance.
        if (cachedObject == null) {
            unmanagedObject = new FolderGrant();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy reached again at the same or a deeper level is returned as is. If it
            // is reached at a shallower level it is refilled, and minDepth is lowered. For
            // example, minDepth 2 with currentDepth 1 refills the copy and sets minDepth to 1,
            // while currentDepth 3 returns it untouched.
            if (currentDepth >= cachedObject.minDepth) {
                return (FolderGrant)cachedObject.object;
            }
            unmanagedObject = (FolderGrant)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface unmanagedCopy = (com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) unmanagedObject;
        com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface realmSource = (com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        // Each getter runs the validity check on the source, so detaching from a closed Realm
        // throws here.
        unmanagedCopy.realmSet$zimbraId(realmSource.realmGet$zimbraId());
        unmanagedCopy.realmSet$granteeType(realmSource.realmGet$granteeType());
        unmanagedCopy.realmSet$userEmail(realmSource.realmGet$userEmail());
        unmanagedCopy.realmSet$perm(realmSource.realmGet$perm());
        return unmanagedObject;
    }

    /**
     * Loads the four values from newObject into a builder. updateExistingEmbeddedObject writes
     * them over the row of realmObject, which must be a managed proxy, and that same object is
     * returned.
     */
    static FolderGrant update(Realm realm, FolderGrantColumnInfo columnInfo, FolderGrant realmObject, FolderGrant newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface realmObjectTarget = (com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) realmObject;
        com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface realmObjectSource = (com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface) newObject;
        Table table = realm.getTable(FolderGrant.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.zimbraIdColKey, realmObjectSource.realmGet$zimbraId());
        builder.addString(columnInfo.granteeTypeColKey, realmObjectSource.realmGet$granteeType());
        builder.addString(columnInfo.userEmailColKey, realmObjectSource.realmGet$userEmail());
        builder.addString(columnInfo.permColKey, realmObjectSource.realmGet$perm());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    public static void updateEmbeddedObject(Realm realm, FolderGrant unmanagedObject, FolderGrant realmObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Looks up the column info from the Realm's schema before delegating, since callers here
        // have only the Realm and the two objects.
        FolderGrantColumnInfo columnInfo = (FolderGrantColumnInfo) realm.getSchema().getColumnInfo(FolderGrant.class);
        update(realm, columnInfo, realmObject, unmanagedObject, cache, flags);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, such as a deleted one or one whose Realm is closed, prints a fixed
        // text, because the getters would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, a grant with zimbraId "a", no granteeType, userEmail "b" and perm "r"
        // prints FolderGrant = proxy[{zimbraId:a},{granteeType:null},{userEmail:b},{perm:r}].
        StringBuilder stringBuilder = new StringBuilder("FolderGrant = proxy[");
        stringBuilder.append("{zimbraId:");
        stringBuilder.append(realmGet$zimbraId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{granteeType:");
        stringBuilder.append(realmGet$granteeType() != null ? realmGet$granteeType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userEmail:");
        stringBuilder.append(realmGet$userEmail() != null ? realmGet$userEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{perm:");
        stringBuilder.append(realmGet$perm() != null ? realmGet$perm() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and object key, the identity parts that equals also
     * compares, so proxies that are equal get equal hashes. The version and frozen state that
     * equals checks are left out.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half. For
        // example, key 5 adds 5, and key 4294967297 (high and low halves both 1) adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same row of the same table in the same
     * Realm file, and both Realms are equally frozen and at the same version. So one row read at
     * two versions yields unequal proxies.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an unmanaged FolderGrant or any subclass is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_jalretia_iris_models_realm_FolderGrantRealmProxy aFolderGrant = (com_jalretia_iris_models_realm_FolderGrantRealmProxy)o;

        BaseRealm otherRealm = aFolderGrant.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFolderGrant.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are unique only within a table, which is why the table name is compared
        // first.
        if (proxyState.getRow$realm().getObjectKey() != aFolderGrant.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
