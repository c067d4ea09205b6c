// Stand-in for the JPush SDK's TagAliasCallback: told how setting the alias and tags went (0 = done).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
