package cz.o2.o2tw.core.models.database;

import cz.o2.o2tw.core.models.nangu.UserChannelsGroup;

import e.e.a.b_2;
import e.e.b.m;
import e.k;

import java.util.List;

final class ChannelGroupTypeMapper extends m implements b_2 {

    public static final ChannelGroupTypeMapper INSTANCE = new ChannelGroupTypeMapper();

    ChannelGroupTypeMapper() {
        super(1);
    }

    /**
     * Returns the order of the group's type, or null when getType() yields null.
     */
    public final Integer typeIdOf(k<UserChannelsGroup,? extends List<DbUserChannelItem>> it){
        UserChannelsGroup.ChannelsGroupType groupTyp =  it.c().getType();
        return groupTyp != null ? groupTyp.getOrder() : null;
     }

    @Override
    public Object b(Object o) {
        // Unchecked cast: an argument that is not a k throws ClassCastException.
        return typeIdOf((k) o);
    }
}
