package cz.o2.o2tw.core.viewmodels;

import android.arch.core.util.Function;

import cz.o2.o2tw.core.models.SimpleIdItem;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.models.nangu.UserChannelsGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Maps the stored user channel items to the user's own groups, one item per group, in the order of
 * DbUserChannelItem.groupByGroup.
 */
final class UserChannelsMapper implements Function<List<DbUserChannelItem>, List<SimpleIdItem>> {
    public static final UserChannelsMapper INSTANCE = new UserChannelsMapper();

    UserChannelsMapper() {
    }

    @Override
    public final List<SimpleIdItem> apply(List<DbUserChannelItem> items) {
        List<SimpleIdItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (Pair<UserChannelsGroup, List<DbUserChannelItem>> group : DbUserChannelItem.Companion.groupByGroup(items)) {
            // Only the user's own groups can be edited or removed.
            if (group.getFirst().getType() == UserChannelsGroup.ChannelsGroupType.USER_CHANNELS) {
                String name = group.getFirst().getName();
                result.add(new SimpleIdItem(result.size(), name != null ? name : ""));
            }
        }
        return result;
    }
}
