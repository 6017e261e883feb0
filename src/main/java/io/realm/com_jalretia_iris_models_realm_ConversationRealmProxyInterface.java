/*
 * Declares the Realm getter and setter for each persisted field of the Conversation model. These
 * are strings, the boxed counters mailCount and unreadMailCount, a boxed date, and two lists. On a
 * managed object, every setter call must run inside a write transaction.
 */
package io.realm;

import com.jalretia.iris.models.realm.Mail;
import com.jalretia.iris.models.realm.UserMailConversationRelationship;

public interface com_jalretia_iris_models_realm_ConversationRealmProxyInterface {
    public Long realmGet$date();

    public String realmGet$flags();

    public Integer realmGet$mailCount();

    /**
     * mails and relationships are lists of related model objects, so one conversation refers to
     * many Mail and relationship entries.
     */
    public RealmList<Mail> realmGet$mails();

    public RealmList<UserMailConversationRelationship> realmGet$relationships();

    public String realmGet$subject();

    public String realmGet$summary();

    public String realmGet$tags();

    public Integer realmGet$unreadMailCount();

    public String realmGet$uuid();

    public void realmSet$date(Long value);

    public void realmSet$flags(String value);

    public void realmSet$mailCount(Integer value);

    public void realmSet$mails(RealmList<Mail> realmList);

    public void realmSet$relationships(RealmList<UserMailConversationRelationship> realmList);

    public void realmSet$subject(String value);

    public void realmSet$summary(String value);

    public void realmSet$tags(String value);

    public void realmSet$unreadMailCount(Integer value);

    public void realmSet$uuid(String value);
}
