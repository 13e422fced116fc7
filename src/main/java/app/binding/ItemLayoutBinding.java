/*
 * Merges several unrelated roles into one class, and the final variant field, set by the
 * constructor, tells which role an instance plays: bindings for list rows (variants 0, 1 and 7), a
 * holder of native ad parts (4) and a set of image-loading registries (3). The ten shared Object
 * fields hold a different type in each role, and the methods cast them to the type they need, so a
 * method meant for another role fails with ClassCastException when the field it reads is non-null.
 * Registry methods lock on the registry object they touch, while build and putMetadata read the
 * same fields as event properties.
 */
package app.binding;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adsupport.AdHost;
import app.adsupport.AdLogger;
import app.bridge.CompatBridge;
import app.core2.FlagStore;
import app.core2.TaggedHolder;
import com.bumptech.glide.load.engine.DecodePath;
import app.discuss.ItemBinderList;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ResourceEncoder;
import app.player.PlayerConfig;
import androidx.core.util.Pools;
import com.bumptech.glide.provider.ResourceDecoderRegistry;
import com.bumptech.glide.provider.EncoderRegistry;
import com.bumptech.glide.Registry;
import com.bumptech.glide.provider.LoadPathCache;
import app.registry.FactoryEntry;
import com.bumptech.glide.load.data.DataRewinderRegistry;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.TranscoderRegistry;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.EventInternalAccess;
import com.google.android.datatransport.runtime.EncodedPayload;
import app.utils.NumberUtils;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.ads.F6_2;
import com.google.android.gms.internal.ads.Oh;
import com.google.android.gms.internal.ads.cc_2;
import com.google.android.gms.internal.ads.gc_2;
import com.google.android.gms.internal.ads.gi;
import com.google.android.gms.internal.ads.ii;
import com.google.android.gms.internal.ads.ki;
import com.google.android.gms.internal.ads.sp;
import com.google.android.gms.internal.ads.vi;
import com.google.android.gms.internal.ads.yd_2;
import com.google.android.gms.internal.ads.yi;
import com.google.android.gms.internal.ads.zi;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderRegistry;

import in.quaralix.prep.R;
import in.quaralix.prep.data.remote.StringUtil;
import in.quaralix.prep.views.MaterialLetterIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The three multi-argument constructors fix variants 4, 1 and 0; the int constructor takes any
 * other value and fills the shared slots only for 3, leaving them null otherwise.
 */
public final class ItemLayoutBinding implements ViewBinding {
    // Selects which of the merged roles this instance plays.
    public final int variant;
    /**
     * These slots change meaning per variant; root, for one, holds the layout root in variants 0,
     * 1 and 7, the ModelLoaderRegistry in variant 3 and the AdHost in variant 4, so every reader
     * casts it on use.
     */
    public Object root;
    public Object iconView;
    public Object badgeView;
    public Object headerLayout;
    public Object footerLayout;
    public Object titleView;
    public Object subtitleView;
    public Object metadataMap;
    public Object executor;
    public Object detailView;

    /**
     * Variant 4 keeps the parts that showPolicyView and attachAdView read: adState in badgeView,
     * nativeAdMediaView in titleView and policyValidatorManager in metadataMap, while footerLayout
     * is read from a field of the ad view, so a null v20NativeAdView throws here.
     */
    public ItemLayoutBinding(AdHost root, sp v20NativeAdView, ki adState,
                             ii nativeAdMediaView, vi adLinkService, yi policyValidatorManager,
                             Executor subscriptionManager, gc_2 adLinkResolver,
                             gi adVideoView) {
        variant = 4;
        this.root = root;
        this.iconView = v20NativeAdView;
        this.footerLayout = v20NativeAdView.i;
        this.badgeView = adState;
        this.titleView = nativeAdMediaView;
        this.subtitleView = adLinkService;
        this.metadataMap = policyValidatorManager;
        this.executor = subscriptionManager;
        this.headerLayout = adLinkResolver;
        this.detailView = adVideoView;
    }

    /**
     * Adds to a map already stored in metadataMap and never creates one; until a map is assigned
     * this throws under the same autoMetadata name that build reports, and a repeated key replaces
     * its earlier value as Map.put does.
     */
    public void putMetadata(String key, String value) {
        Map map = (Map) metadataMap;
        if (map == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        map.put(key, value);
    }

    /**
     * Variant 1, the one bind builds: the item row views fill the shared slots in parameter order,
     * from itemIcon in iconView to itemNameIcon in detailView.
     */
    public ItemLayoutBinding(RelativeLayout root, ImageView itemIcon,
                             ImageView itemImage, RelativeLayout itemLocked,
                             RelativeLayout itemNew, TextView itemName,
                             TextView itemCost, TextView itemTags,
                             TextView itemTimer, MaterialLetterIcon itemNameIcon) {
        variant = 1;
        this.root = root;
        iconView = itemIcon;
        badgeView = itemImage;
        headerLayout = itemLocked;
        footerLayout = itemNew;
        titleView = itemName;
        subtitleView = itemCost;
        metadataMap = itemTags;
        executor = itemTimer;
        detailView = itemNameIcon;
    }

    /**
     * Variant 0 fills the slots in a different order from variant 1: headingTextView goes to
     * headerLayout, bodyTextView to titleView and the two dividers to footerLayout and detailView.
     */
    public ItemLayoutBinding(ConstraintLayout constraintLayout, AppCompatImageView imageView, AppCompatImageView badge,
                             TextView bodyTextView, View divider1, TextView companyTextView, TextView companyLocationTextView, TextView experienceTextView, TextView headingTextView,
                             View divider2) {
        variant = 0;
        root = constraintLayout;
        iconView = imageView;
        badgeView = badge;
        titleView = bodyTextView;
        footerLayout = divider1;
        subtitleView = companyTextView;
        metadataMap = companyLocationTextView;
        executor = experienceTextView;
        headerLayout = headingTextView;
        detailView = divider2;
    }

    @Override
    public View getRoot() {
        // Only variant 0 holds a ConstraintLayout; every other variant's root is cast to
        // RelativeLayout, so a non-null root of another type, such as the registry in variant 3,
        // throws ClassCastException here.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (RelativeLayout) root;
        }
    }

    /**
     * Looks up eleven child IDs in a fixed order and returns a variant 1 binding only when all are
     * found; the first absent one ends the search and is named in a NullPointerException.
     */
    public static ItemLayoutBinding bind(View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so breaking out of this labeled block
        // leaves id naming the view that was absent.
        missingId:
        {
            id = R.id.item_icon;
            ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_locked;
            RelativeLayout itemLocked = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.item_locked);
            if (itemLocked == null) {
                break missingId;
            }

            id = R.id.item_new;
            RelativeLayout itemNew = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.item_new);
            if (itemNew == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_name);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_cost;
            TextView itemCost = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_cost);
            if (itemCost == null) {
                break missingId;
            }

            id = R.id.item_tags;
            TextView itemTags = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_tags);
            if (itemTags == null) {
                break missingId;
            }

            id = R.id.item_timer;
            TextView itemTimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_timer);
            if (itemTimer == null) {
                break missingId;
            }

            id = R.id.item_name_icon;
            MaterialLetterIcon itemNameIcon = (MaterialLetterIcon) ViewBindings.findChildViewById(rootView, R.id.item_name_icon);
            if (itemNameIcon == null) {
                break missingId;
            }

            id = R.id.item_rating;
            TextView itemRating = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_rating);
            if (itemRating == null) {
                break missingId;
            }

            id = R.id.main;
            RelativeLayout main = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.main);
            if (main == null) {
                break missingId;
            }

            return new ItemLayoutBinding((RelativeLayout) rootView, itemIcon,
                    itemImage, itemLocked, itemNew, itemName, itemCost, itemTags,
                    itemTimer, itemNameIcon);
        }
        // getResourceName gives the package-qualified name, so the message ends in id/item_cost
        // when that view is the one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void registerModelLoaderFactory(
            Class modelClass,
            Class dataClass,
            ModelLoaderFactory factory) {
        // Variant 3 keeps the ModelLoaderRegistry in root; locking on it keeps this append from
        // running alongside getModelLoaders, which locks the same object.
        ModelLoaderRegistry registry = (ModelLoaderRegistry) root;
        synchronized (registry) {
            // Glide's own append also clears its loader cache.
            registry.append(modelClass, dataClass, factory);
        }
    }

    public void registerEncoder(
            Class dataClass,
            Encoder encoder) {
        EncoderRegistry registry = (EncoderRegistry) iconView;
        synchronized (registry) {
            registry.append(dataClass, encoder);
        }
    }

    public void registerDecoder(
            Class dataClass,
            ResourceEncoder factory) {
        // Appends a FactoryEntry pairing dataClass with the given encoder to the list held in
        // titleView, locking on that list object so concurrent registrations do not interleave.
        ItemBinderList registry = (ItemBinderList) titleView;
        synchronized (registry) {
            registry.entries.add(new FactoryEntry(dataClass, factory));
        }
    }

    public void registerResourceEncoder(
            String bucket,
            Class dataClass,
            Class resourceClass,
            ResourceDecoder decoder) {
        // Decoders are grouped in named buckets; append adds to the list for that bucket.
        ResourceDecoderRegistry registry = (ResourceDecoderRegistry) badgeView;
        synchronized (registry) {
            registry.append(bucket, decoder, dataClass, resourceClass);
        }
    }

    /**
     * Reads the slots as event properties and throws one IllegalStateException naming every
     * required one that is null: transportName, encodedPayload, eventMillis, uptimeMillis and
     * autoMetadata.
     */
    public EventInternal build() {
        String str = (String) root;
        String missing;
        // Each missing name carries a leading space so the list reads cleanly after the colon of
        // the final message.
        if (str == null) {
            missing = " transportName";
        } else {
            missing = "";
        }
        EncodedPayload l = (EncodedPayload) badgeView;
        if (l == null) {
            missing = missing.concat(" encodedPayload");
        }
        // A non-null value of another type in these slots throws ClassCastException before the
        // null test is reached.
        if ((Long) titleView == null) {
            missing = StringUtil.join(missing, " eventMillis");
        }
        if ((Long) subtitleView == null) {
            missing = StringUtil.join(missing, " uptimeMillis");
        }
        if ((Map) metadataMap == null) {
            missing = StringUtil.join(missing, " autoMetadata");
        }
        // With only root and badgeView unset, missing is " transportName encodedPayload" and the
        // message reads "Missing required properties: transportName encodedPayload".
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // The two Integer slots, headerLayout and the two byte array slots are not checked and may
        // reach EventInternalAccess.create as null.
        return EventInternalAccess.create(
                str,
                (Integer) iconView,
                l,
                (Long) titleView,
                (Long) subtitleView,
                (Map) metadataMap,
                (Integer) executor,
                (String) headerLayout,
                (byte[]) footerLayout,
                (byte[]) detailView);
    }

    /**
     * Builds one DecodePath for each registered resource class and transcode target pair that can
     * come from dataClass. Decoders are gathered bucket by bucket in the registry's bucket order,
     * so earlier buckets come first in each route.
     */
    public ArrayList buildLoaders(Class dataClass, Class resourceClass, Class transcodeClass) {
        // If the first lookup gives two resource classes with one transcode class each, two
        // DecodePaths result; with no registered resource class the list comes back empty rather
        // than throwing.
        ArrayList loaders = new ArrayList();
        for (Class registeredResourceClass : (List<Class>) ((ResourceDecoderRegistry) badgeView).getResourceClasses(dataClass, resourceClass)) {
            for (Class registeredTranscodeClass : (List<Class>) ((TranscoderRegistry) metadataMap).getTranscodeClasses(registeredResourceClass, transcodeClass)) {
                ResourceDecoderRegistry resourceDecoders = (ResourceDecoderRegistry) badgeView;
                ArrayList decoders;
                // The matching decoders are copied into a new list under the registry lock, so
                // later registrations do not change a DecodePath already built.
                synchronized (resourceDecoders) {
                    // A decoder matches when it accepts a supertype of dataClass and yields a
                    // subtype of the candidate resource class; empty buckets are skipped.
                    decoders = new ArrayList(resourceDecoders.getDecoders(dataClass, registeredResourceClass));
                }
                // The transcoder comes from the same TranscoderRegistry that
                // registerResourceDecoder fills, keyed by this resource and transcode class pair.
                ResourceTranscoder transcoder = ((TranscoderRegistry) metadataMap).get(registeredResourceClass, registeredTranscodeClass);
                // Every DecodePath shares the pool in detailView, which for variant 3 is the
                // IncludeMap the constructor also gave to the ModelLoaderRegistry.
                loaders.add(
                        new DecodePath(
                                dataClass,
                                registeredResourceClass,
                                registeredTranscodeClass,
                                decoders,
                                transcoder,
                                (Pools.Pool) detailView));
            }
        }
        return loaders;
    }

    /**
     * Returns the list inside the holder itself, not a copy, so parsers added later through
     * addImageHeaderParser show up in it and any change a caller makes reaches every other user.
     */
    public ArrayList getImageHeaderParsers() {
        ArrayList result;
        TaggedHolder holder = (TaggedHolder) executor;
        synchronized (holder) {
            result = (ArrayList) holder.target;
        }
        // An empty list counts as an error, so at least one parser must be added before the first
        // call.
        if (result.isEmpty()) {
            throw new Registry.MissingComponentException("Failed to find image header parser.");
        }
        return result;
    }

    /**
     * Narrows the loaders registered for the model's class to those whose handles accepts this
     * exact model, keeping registry order, and throws Registry.MissingComponentException when
     * either step finds nothing.
     */
    public List getModelLoaders(Object model) {
        ModelLoaderRegistry registry = (ModelLoaderRegistry) root;
        Class modelClass = model.getClass();
        List modelLoaders = null;
        synchronized (registry) {
            // Glide builds and caches the loaders per model class; those that handle this
            // model are returned (it throws when there are none).
            modelLoaders = Collections.unmodifiableList(registry.getModelLoaders(model));
        }
        // The two messages tell apart having no loader for the class from having loaders that all
        // reject this instance.
        if (modelLoaders.isEmpty())
            throw new Registry.MissingComponentException("Failed to find any ModelLoaders registered for model class: " + model.getClass());
        int size = modelLoaders.size();
        List result = Collections.emptyList();
        for (int i = 0; i < size; i++) {
            ModelLoader loader = (ModelLoader) modelLoaders.get(i);
            if (loader.handles(model)) {
                // The result list is allocated only at the first match, sized for the loaders
                // still left: with four loaders and the first match at index 1, capacity is 3.
                if (result.isEmpty()) {
                    result = new ArrayList(size - i);
                }
                result.add(loader);
            }
        }
        if (result.isEmpty())
            throw new Registry.MissingComponentException("Found ModelLoaders for model class: " + modelLoaders + ", but none that handle this specific model instance: " + model);
        else return result;
    }

    /**
     * Stores the transcoder under the class pair in metadataMap's TranscoderRegistry, where
     * buildLoaders looks it up.
     */
    public void registerResourceDecoder(
            Class dataClass,
            Class resourceClass,
            ResourceTranscoder transcoder) {
        TranscoderRegistry registry = (TranscoderRegistry) metadataMap;
        synchronized (registry) {
            registry.register(dataClass, resourceClass, transcoder);
        }
    }

    /**
     * Parsers are appended, so getImageHeaderParsers returns them in the order they were added.
     */
    public void addImageHeaderParser(ImageHeaderParser parser) {
        TaggedHolder holder = (TaggedHolder) executor;
        synchronized (holder) {
            ((ArrayList) holder.target).add(parser);
        }
    }

    /**
     * Hands the factory to the DataRewinderRegistry in subtitleView while holding its lock.
     */
    public void registerEncodeTarget(DataRewinder.Factory target) {
        DataRewinderRegistry registry = (DataRewinderRegistry) subtitleView;
        synchronized (registry) {
            registry.register(target);
        }
    }

    /**
     * Rejecting null here means this setter can never clear the slot that build checks as
     * encodedPayload.
     */
    public void setEncodedPayload(EncodedPayload encodedPayload) {
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        badgeView = encodedPayload;
    }

    /**
     * Each guard returns quietly: a null ad, a false from NumberUtils.shouldValidate, a context
     * that is not an Activity, no manager in metadataMap, or a null d() on the ad. Only when all
     * pass is the manager's view added to the window with the overlay layout parameters.
     */
    public void showPolicyView(zi nativeAd) {
        if (nativeAd == null) {
            return;
        }
        Context context = nativeAd.e().getContext();
        if (!NumberUtils.shouldValidate(context, ((ki) badgeView).a)) {
            return;
        }
        if (!(context instanceof Activity)) {
            cc_2.b("Activity context is needed for policy validator.");
            return;
        }
        yi manager = (yi) metadataMap;
        if (manager == null) {
            return;
        }
        if (nativeAd.d() == null) {
            return;
        }
        try {
            // "window" is the value of Context.WINDOW_SERVICE, so this gets the WindowManager of
            // the ad view's context.
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            View policyView = manager.a(nativeAd.d(), windowManager);
            windowManager.addView(policyView, NumberUtils.overlayLayoutParams());
        } catch (yd_2 e) {
            AdLogger.logFailure();
        }
    }

    /**
     * Returns false and leaves the container untouched when there is no ad view; otherwise clears
     * the container and makes the ad view its only child. With the permission the view comes from
     * C(); without it, field n is read while holding the same object's lock.
     */
    public boolean attachAdView(ViewGroup container, boolean hasOverlayPermission) {
        View adView = null;
        if (hasOverlayPermission) {
            adView = ((ii) titleView).C();
        } else {
            synchronized (((ii) titleView)) {
                adView = ((ii) titleView).n;
            }
        }
        if (adView == null) {
            return false;
        }
        container.removeAllViews();
        // addView throws IllegalStateException for a View that still has a parent, so the ad view
        // is detached from any earlier parent first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        FrameLayout.LayoutParams layoutParams;
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT, so the flag chooses between filling the
        // container and keeping the view's own size, centred either way.
        if (((Boolean) FlagStore.shared.reader.read(F6_2.E2)).booleanValue()) {
            layoutParams = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
        } else {
            layoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        }
        container.addView(adView, layoutParams);
        return true;
    }

    // Pins the view to one corner of its parent.
    public static void applyAlignmentRule(RelativeLayout.LayoutParams params, int alignment) {
        // Rule 9 is ALIGN_PARENT_LEFT, 10 ALIGN_PARENT_TOP, 11 ALIGN_PARENT_RIGHT and 12
        // ALIGN_PARENT_BOTTOM: 0 gives top-left, 2 bottom-right, 3 bottom-left, and 1 or any other
        // value top-right. addRule only sets rules, so any already on params stay.
        switch (alignment) {
            case 0:
                params.addRule(10);
                params.addRule(9);
                break;
            case 2:
                params.addRule(12);
                params.addRule(11);
                break;
            case 3:
                params.addRule(12);
                params.addRule(9);
                break;
            default:
                params.addRule(10);
                params.addRule(11);
                break;
        }
    }

    // Variant 7: the pdf comment row (item_comment); its views are read by name and the
    // RelativeLayout root sits in root.
    public View container;
    public TextView commentText;
    public TextView indexText;
    public TextView pageText;
    public ImageView selectedIcon;
    public ImageView actionIcon;
    public ImageView userNoteIndicator;
    public TextView fileNameText;
    public TextView snippetText;
    public View selectedOverlay;

    /** Binds an inflated item_comment row. */
    public static ItemLayoutBinding bindComment(View rootView) {
        // The int constructor with 7 takes its default branch, so the ten shared slots stay null
        // apart from root, set next.
        ItemLayoutBinding binding = new ItemLayoutBinding(7);
        binding.root = rootView;
        binding.container = rootView;
        // findViewById returns null for an absent ID, so unlike bind this never throws and a
        // missing view just leaves its field null.
        binding.commentText = rootView.findViewById(in.quaralix.prep.R.id.comment_text);
        binding.indexText = rootView.findViewById(in.quaralix.prep.R.id.highlight_index_text);
        binding.pageText = rootView.findViewById(in.quaralix.prep.R.id.highlight_page_text);
        binding.selectedIcon = rootView.findViewById(in.quaralix.prep.R.id.highlight_selected_icon);
        binding.actionIcon = rootView.findViewById(in.quaralix.prep.R.id.highlight_action_icon);
        // The delete action hides the row's marker, the selected icon.
        binding.userNoteIndicator = binding.selectedIcon;
        binding.fileNameText = rootView.findViewById(in.quaralix.prep.R.id.highlight_file_name_text);
        binding.snippetText = rootView.findViewById(in.quaralix.prep.R.id.highlight_snippet_text);
        binding.selectedOverlay = rootView.findViewById(in.quaralix.prep.R.id.highlight_selected_overlay);
        return binding;
    }

    /**
     * Only variant 3 fills the shared slots, creating a fresh registry object for each; every
     * other value, 7 included, leaves them all null.
     */
    public ItemLayoutBinding(int abi) {
        variant = abi;
        switch (variant) {
            case 3:
                headerLayout = new Oh(10);
                footerLayout = new LoadPathCache();
                IncludeMap includeMap = new IncludeMap(17,
                        new Pools.SynchronizedPool<>(20),
                        new CompatBridge(22),
                        new PlayerConfig(23),
                        false);
                // The same IncludeMap object serves as the pool of the ModelLoaderRegistry and,
                // read back from detailView, of every DecodePath built in buildLoaders.
                detailView = includeMap;
                ModelLoaderRegistry registry = new ModelLoaderRegistry((Pools.Pool) includeMap);
                root = registry;
                iconView = new EncoderRegistry();
                ResourceDecoderRegistry resourceDecoders = new ResourceDecoderRegistry();
                badgeView = resourceDecoders;
                titleView = new ItemBinderList();
                subtitleView = new DataRewinderRegistry();
                metadataMap = new TranscoderRegistry();
                executor = new TaggedHolder(22);
                // The final bucket order is legacy_prepend_all, Gif, Bitmap, BitmapDrawable,
                // legacy_append, so decoders in the first bucket come ahead of the named ones in
                // every route and those in the last come after them.
                List<String> defaultOrder =
                        Arrays.asList(
                                "Gif",
                                "Bitmap",
                                "BitmapDrawable");

                ArrayList<String> prepended =
                        new ArrayList<>(defaultOrder.size());
                prepended.addAll(defaultOrder);
                prepended.add(0, "legacy_prepend_all");
                prepended.add("legacy_append");
                resourceDecoders.setBucketPriorityList(prepended);
                break;
            default:
                break;
        }
    }
}
