/*
 * Stateless function object, shared through INSTANCE, that maps a pair of a channel group and its
 * items to the order of the group's type, or to null when the group has no type.
 */
package cz.o2.o2tw.core.models.database;

import cz.o2.o2tw.core.models.nangu.UserChannelsGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

import java.util.List;

final class ChannelGroupTypeMapper extends Lambda implements Function1 {

    public static final ChannelGroupTypeMapper INSTANCE = new ChannelGroupTypeMapper();

    ChannelGroupTypeMapper() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes the single argument
        // handled by invoke.
        super(1);
    }

    public final Integer typeIdOf(Pair<UserChannelsGroup,? extends List<DbUserChannelItem>> it){
        UserChannelsGroup.ChannelsGroupType groupTyp =  it.getFirst().getType();
        return groupTyp != null ? groupTyp.getOrder() : null;
     }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast: an argument that is not a Pair throws ClassCastException.
        return typeIdOf((Pair) o);
    }
}
