/*
 * A scheduled-notification record that is stored as a Room table row and can be passed as a
 * Parcel. It holds a title, a channel name, a type name, a start time, a notification time and a
 * creation time. The string constants match the table and column names. Parcel writing and reading
 * must use the same field order.
 */
package cz.o2.o2tw.core.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(
   primaryKeys = {"id"},
   tableName = "notification_item"
)
@Keep
public class NotificationItem implements Parcelable {
   public static final NotificationItem.Companion Companion = new NotificationItem.Companion((DefaultConstructorMarker)null);
   // Android uses this to rebuild instances from a Parcel.
   public static final Creator CREATOR = (Creator)(new NotificationItem.NotificationItemCreator());
   public static final String CHANNEL_NAME = "channel_name";
   public static final String CREATED_AT = "created_at";
   public static final String ID = "id";
   public static final String NOTIFICATION_TIME = "notification_time";
   public static final String START_TIMESTAMP = "start_timestamp";
   public static final String TABLE_NAME = "notification_item";
   public static final String TITLE = "title";
   public static final String TYPE_NAME = "type_name";
   @ColumnInfo(
      name = "id"
   )
   private long id;
   @ColumnInfo(
      name = "title"
   )
   private String title;
   @ColumnInfo(
      name = "start_timestamp"
   )
   private long startTimestamp;
   @ColumnInfo(
      name = "notification_time"
   )
   private long notificationTime;
   @ColumnInfo(
      name = "created_at"
   )
   private long createdAt;
   @ColumnInfo(
      name = "channel_name"
   )
   private String channelName;
   @ColumnInfo(
      name = "type_name"
   )
   private String typeName;

   public NotificationItem() {
      // Mask 127 sets all seven bits, so every parameter takes its default.
      this(0L, (String)null, 0L, 0L, 0L, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
   }

   public NotificationItem(long id, String title, long startTimestamp, long notificationTime, long createdAt, String channelName, String typeName) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      Intrinsics.checkParameterIsNotNull(channelName, "channelName");
      Intrinsics.checkParameterIsNotNull(typeName, "typeName");
      this.id = id;
      this.title = title;
      this.startTimestamp = startTimestamp;
      this.notificationTime = notificationTime;
      this.createdAt = createdAt;
      this.channelName = channelName;
      this.typeName = typeName;
   }

   // Uses the default value for every parameter whose bit is set in mask.
   public NotificationItem(long id, String title, long startTimestamp, long notificationTime, long createdAt, String channelName, String typeName, int mask, DefaultConstructorMarker marker) {
      // Each defaulted timestamp calls System.currentTimeMillis separately, so the three times can
      // differ by a few milliseconds.
      this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? System.currentTimeMillis() : startTimestamp,
         (mask & 8) != 0 ? System.currentTimeMillis() : notificationTime, (mask & 16) != 0 ? System.currentTimeMillis() : createdAt,
         (mask & 32) != 0 ? "" : channelName, (mask & 64) != 0 ? "" : typeName);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getChannelName() {
      return this.channelName;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final long getId() {
      return this.id;
   }

   public final long getNotificationTime() {
      return this.notificationTime;
   }

   public final long getStartTimestamp() {
      return this.startTimestamp;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getTypeName() {
      return this.typeName;
   }

   public final void setChannelName(String channelName) {
      Intrinsics.checkParameterIsNotNull(channelName, "<set-?>");
      this.channelName = channelName;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setNotificationTime(long notificationTime) {
      this.notificationTime = notificationTime;
   }

   public final void setStartTimestamp(long startTimestamp) {
      this.startTimestamp = startTimestamp;
   }

   public final void setTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "<set-?>");
      this.title = title;
   }

   public final void setTypeName(String typeName) {
      Intrinsics.checkParameterIsNotNull(typeName, "<set-?>");
      this.typeName = typeName;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // The order is id, title, startTimestamp, notificationTime, createdAt, channelName,
      // typeName. createFromParcel reads in this same order.
      parcel.writeLong(this.id);
      parcel.writeString(this.title);
      parcel.writeLong(this.startTimestamp);
      parcel.writeLong(this.notificationTime);
      parcel.writeLong(this.createdAt);
      parcel.writeString(this.channelName);
      parcel.writeString(this.typeName);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public static final class NotificationItemCreator implements Creator {
      @Override
      public final NotificationItem createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         // Arguments are evaluated left to right, matching writeToParcel. A null string read here
         // fails the constructor's not-null checks.
         return new NotificationItem(in.readLong(), in.readString(), in.readLong(), in.readLong(), in.readLong(), in.readString(), in.readString());
      }

      @Override
      public final NotificationItem[] newArray(int size) {
         return new NotificationItem[size];
      }
   }
}
