/*
 * A message record that is stored as a Room table row and can also be passed between Android
 * components as a Parcel. The string constants match the table and column names used in the
 * annotations. Parcel writing and reading use the same field order.
 */
package cz.o2.o2tw.core.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room stores each instance as a row of message_item, keyed by id.
 */
@Entity(
   primaryKeys = {"id"},
   tableName = "message_item"
)
@Keep
public class MessageItem implements Parcelable {
   public static final MessageItem.Companion Companion = new MessageItem.Companion((DefaultConstructorMarker)null);
   // Android uses this to rebuild instances from a Parcel.
   public static final Creator CREATOR = (Creator)(new MessageItem.MessageItemCreator());
   public static final String CONTENT = "content";
   public static final String CREATED_AT = "created_at";
   public static final String ID = "id";
   public static final String TABLE_NAME = "message_item";
   public static final String TITLE = "title";
   @ColumnInfo(
      name = "id"
   )
   private long id;
   @ColumnInfo(
      name = "title"
   )
   private String title;
   @ColumnInfo(
      name = "content"
   )
   private String content;
   @ColumnInfo(
      name = "created_at"
   )
   private long createdAt;

   public MessageItem() {
      // Mask 15 sets all four bits, giving id 0, empty title and content, and the current time for
      // createdAt.
      this(0L, (String)null, (String)null, 0L, 15, (DefaultConstructorMarker)null);
   }

   public MessageItem(long id, String title, String content, long createdAt) {
      // Title and content must not be null, so a Parcel holding a null string fails here on read.
      Intrinsics.checkParameterIsNotNull(title, "title");
      Intrinsics.checkParameterIsNotNull(content, "content");
      this.id = id;
      this.title = title;
      this.content = content;
      this.createdAt = createdAt;
   }

   // Uses the default value for every parameter whose bit is set in mask.
   public MessageItem(long id, String title, String content, long createdAt, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : content,
         (mask & 8) != 0 ? System.currentTimeMillis() : createdAt);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getContent() {
      return this.content;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final long getId() {
      return this.id;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setContent(String content) {
      Intrinsics.checkParameterIsNotNull(content, "<set-?>");
      this.content = content;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "<set-?>");
      this.title = title;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // The field order here must match the read order in createFromParcel: id, title, content,
      // createdAt.
      parcel.writeLong(this.id);
      parcel.writeString(this.title);
      parcel.writeString(this.content);
      parcel.writeLong(this.createdAt);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public static final class MessageItemCreator implements Creator {
      @Override
      public final MessageItem createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         // Arguments are evaluated left to right, so the reads follow the write order exactly.
         return new MessageItem(in.readLong(), in.readString(), in.readString(), in.readLong());
      }

      @Override
      public final MessageItem[] newArray(int size) {
         return new MessageItem[size];
      }
   }
}
