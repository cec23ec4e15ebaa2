/*
 * Shows one channel row with its program. The row is dimmed and disabled until the program starts,
 * the channel icon is loaded from the image base URI, and ProgramInfoBinder fills the start info
 * text from the start time and three localized day labels that bind passes it. The layout is
 * inflated once per holder, but bind runs on every reuse, so anything bind leaves untouched keeps
 * the previous item's state.
 */
package cz.o2.o2tw.a.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.keyboard.ImageLoadingKt;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.common.BillingUrlBuilder;
import cz.o2.o2tw.text.IfAllNotNullKt;

public final class ChannelViewHolder extends ClickableViewHolder {
    public ChannelViewHolder(ViewGroup parent) {
        super(inflateGroupedProgram(parent));
    }

    private static View inflateGroupedProgram(ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params; the RecyclerView adds
        // the view itself later.
        return LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.item_grouped_program, parent, false);

    }

    public final void bind(ChannelWithProgram channelWithProgram) {
        Program program = channelWithProgram.getProgram();
        // With no program, alpha and enabled keep whatever the previous bind left on this recycled
        // view.
        if (program != null) {
            // Example: a program that started a minute ago gives full alpha and an enabled row;
            // one starting in an hour gets alpha 0.5 and a disabled row.
            if (program.getStart() < System.currentTimeMillis()) {
                this.itemView.setAlpha(1f);
                this.itemView.setEnabled(true);
            } else {
                this.itemView.setAlpha(.5f);
                this.itemView.setEnabled(false);
            }
        }

        // Prefer the negative colored icon, fall back to the channel logo
        Channel channel = channelWithProgram.getChannel();
        // Each link of the images chain is null-checked before use, and any gap falls through to
        // getLogoUrl, which may itself be null.
        String logoUrl = channel != null && channel.getImages() != null && channel.getImages().getNegativeColoredIcon() != null && channel.getImages().getNegativeColoredIcon().getUrl() != null ? channel.getImages().getNegativeColoredIcon().getUrl() :
                channelWithProgram.getChannel() != null ? channelWithProgram.getChannel().getLogoUrl() : null;

        if (logoUrl != null) {
            View itemView = this.itemView;
            RoundedImageView imageView = itemView.findViewById(ResourceIds.imageView_channelLogo);
            // The logo path is joined onto the configured image base URI before the image is
            // loaded.
            ImageLoadingKt.loadBackground(imageView, BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance
                    .getImageBaseUri(), logoUrl), null);
        } else {
            View itemView = this.itemView;
            RoundedImageView imageView = itemView.findViewById(ResourceIds.imageView_channelLogo);
            // Resource 0 clears the image, so a recycled row does not keep the previous channel's
            // logo.
            imageView.setImageResource(0);
        }


        Program program1 = channelWithProgram.getProgram();

        // The start is null when there is no program. The yesterday, today and tomorrow labels are
        // fetched from the localization table on every bind.
        IfAllNotNullKt.ifAllNotNull(program1 != null ? program1.getStart() : null, L.getString("program.yesterday.value"),
                L.getString("program.today.value"), L.getString("program.tomorrow.value"),
                new ProgramInfoBinder(this));
    }


}
