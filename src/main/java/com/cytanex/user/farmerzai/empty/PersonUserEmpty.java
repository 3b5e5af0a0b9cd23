/*
 * Holds a user's Id and real name as package-private Strings that both start null, with a getter
 * and setter for each.
 */
package com.cytanex.user.farmerzai.empty;

public class PersonUserEmpty {
    String Id;
    String UserRealName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String userRealName) {
        UserRealName = userRealName;
    }
}
