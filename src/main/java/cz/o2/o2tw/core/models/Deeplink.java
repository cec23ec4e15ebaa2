/*
 * An immutable link target, made up of a scheme, a path and the query parameters. It is built from
 * an Intent's data URI, or from a "link" string extra when the Intent has no data. Only o2tv and
 * https links produce a Deeplink. Anything else, including a missing or unparsable link, gives
 * null.
 */
package cz.o2.o2tw.core.models;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Deeplink implements Serializable {
   public static final Deeplink.Companion companion = new Deeplink.Companion((DefaultConstructorMarker)null);
   private final String path;
   private final Map<String, String> params;
   private final String scheme;

   /**
    * Instances come only from fromIntent, through the public marker constructor.
    */
   private Deeplink(String scheme, String path, Map<String, String> params) {
      this.scheme = scheme;
      this.path = path;
      this.params = params;
   }

   public Deeplink(String scheme, String path, Map params, DefaultConstructorMarker marker) {
      this(scheme, path, params);
   }

   public final String getPath() {
      return this.path;
   }

   public final Map<String, String> getParams() {
      return this.params;
   }

   public final String getScheme() {
      return this.scheme;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private final Map<String, String> parseQueryParams(Uri uri) {
         Map<String, String> result = new HashMap<>();
         // Each parameter name maps to the value that Uri.getQueryParameter returns for it, which
         // is the first value when a name repeats.
         Set<String> queryParamNames = uri.getQueryParameterNames();
         Intrinsics.checkExpressionValueIsNotNull(queryParamNames, "queryParamNames");
         Iterator<String> iterator = queryParamNames.iterator();

         while(iterator.hasNext()) {
            String name = iterator.next();
            Intrinsics.checkExpressionValueIsNotNull((Object)name, "it");
            String value = uri.getQueryParameter(name);
            // A parameter that has no value fails this check and throws.
            Intrinsics.checkExpressionValueIsNotNull((Object)value, "uri.getQueryParameter(it)");
            result.put(name, value);
         }

         return result;
      }

      public final Deeplink fromIntent(Intent intent) {
         Intrinsics.checkParameterIsNotNull(intent, "intent");
         Uri uri = intent.getData();
         if(uri == null) {
            // Fall back to a link passed as an extra.
            Bundle extras = intent.getExtras();
            if(extras != null) {
               Object link = extras.get("link");
               if(link != null) {
                  try {
                     // A non-String extra becomes null before parsing. Any exception during
                     // parsing leaves uri null, so this method returns null.
                     uri = Uri.parse((String)(!(link instanceof String) ? null : link));
                  } catch (Exception e) {
                     uri = null;
                  }
               }
            }
         }

         if(uri != null && Intrinsics.areEqual((Object)"o2tv", (Object)uri.getScheme())) {
            String scheme = uri.getScheme();
            Intrinsics.checkExpressionValueIsNotNull((Object)scheme, "uri.scheme");
            String path = uri.getPath();
            Intrinsics.checkExpressionValueIsNotNull((Object)path, "uri.path");
            Map<String, String> params = this.parseQueryParams(uri);
            return new Deeplink(scheme, path, params, (DefaultConstructorMarker)null);
         } else if(uri != null && Intrinsics.areEqual((Object)"https", (Object)uri.getScheme())) {
            String scheme = uri.getScheme();
            Intrinsics.checkExpressionValueIsNotNull((Object)scheme, "uri.scheme");
            String path = uri.getPath();
            Intrinsics.checkExpressionValueIsNotNull((Object)path, "uri.path");
            Map<String, String> params = this.parseQueryParams(uri);
            return new Deeplink(scheme, path, params, (DefaultConstructorMarker)null);
         } else {
            return null;
         }
      }
   }
}
