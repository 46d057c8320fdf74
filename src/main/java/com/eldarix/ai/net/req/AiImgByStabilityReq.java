/*
 * Holds the parameters of a text-to-image request, where @SerializedName fixes the snake_case JSON
 * keys such as text_prompts and style_preset. The chosen style is kept twice: as the enum in
 * artStyle and as the preset string in style_preset, which decodeStyle derives from it. The
 * constructors and setArtStyle all recompute style_preset, so the two fields agree unless
 * setStyle_preset is called directly. Nested TextPromptsBean holds each prompt with its weight,
 * and ArtStyle also supplies a display label per style.
 */
package com.eldarix.ai.net.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all"})
public class AiImgByStabilityReq implements Serializable {
    @SerializedName("text_prompts")
    private List<TextPromptsBean> textPrompts;

    @SerializedName("cfg_scale")
    private int cfgScale = 7;

    @SerializedName("height")
    private int height = 512;

    @SerializedName("width")
    private int width = 512;

    @SerializedName("samples")
    private int samples = 1;

    @SerializedName("speed")
    private long speed = 0L;

    @SerializedName("steps")
    private int steps = 30;

    // Runs during field initialisation, before any constructor body. Calling decodeStyle this
    // early works because it reads only its argument, and it gives "digital-art" for the default
    // style.
    @SerializedName("style_preset")
    private String style_preset = decodeStyle(ArtStyle.DIGITAL_ART);

    // Has no @SerializedName, so if Gson serializes this object, the enum also appears under the
    // key artStyle, written as its constant name.
    private ArtStyle artStyle = ArtStyle.DIGITAL_ART;

    // Lowercases the constant name and turns underscores into hyphens, so LINE_ART becomes
    // "line-art". _3D_MODEL first becomes "-3d-model", and its leading hyphen triggers the
    // replacement with "3d-model". NONE and null both give an empty string: neither passes the
    // first test, and NONE is also reset by the second.
    public String decodeStyle(ArtStyle s) {
        String style = "";
        if (s != null && s != ArtStyle.NONE) {
            style = (s + "").toLowerCase().replace("_", "-");
            if (style.startsWith("-")) {
                style = "3d-model";
            }
        }
        if (s == ArtStyle.NONE) {
            style = "";
        }
        return style;
    }

    // Keeps every numeric default (512 by 512, one sample, 30 steps, cfg scale 7) and the
    // digital-art style, with a single prompt at weight 0.5.
    public AiImgByStabilityReq(String text) {
        textPrompts = new ArrayList<>();
        textPrompts.add(new TextPromptsBean(text));
    }

    public AiImgByStabilityReq(String text, int height, int width, ArtStyle artStyle) {
        textPrompts = new ArrayList<>();
        textPrompts.add(new TextPromptsBean(text));
        this.height = height;
        this.width = width;
        this.artStyle = artStyle;
        this.style_preset = decodeStyle(artStyle);
    }

    // Stores the caller's list itself, so later changes to that list change this request's
    // prompts.
    public AiImgByStabilityReq(List<TextPromptsBean> textPrompts, int cfg_scale, int height, int width, int samples, long speed, int steps, ArtStyle artStyle) {
        this.textPrompts = textPrompts;
        this.cfgScale = cfg_scale;
        this.height = height;
        this.width = width;
        this.samples = samples;
        this.speed = speed;
        this.steps = steps;
        this.artStyle = artStyle;
        this.style_preset = decodeStyle(artStyle);
    }

    // Same as the list constructor, but wraps one text in a new list with the default weight.
    public AiImgByStabilityReq(String text, int cfgScale, int height, int width, int samples, long speed, int steps, ArtStyle artStyle) {
        this.textPrompts = new ArrayList<>();
        this.textPrompts.add(new TextPromptsBean(text));
        this.cfgScale = cfgScale;
        this.height = height;
        this.width = width;
        this.samples = samples;
        this.speed = speed;
        this.steps = steps;
        this.artStyle = artStyle;
        this.style_preset = decodeStyle(artStyle);
    }

    public ArtStyle getArtStyle() {
        return artStyle;
    }

    public int getCfgScale() {
        return cfgScale;
    }

    public int getHeight() {
        return height;
    }

    public int getSamples() {
        return samples;
    }

    public long getSpeed() {
        return speed;
    }

    public int getSteps() {
        return steps;
    }

    public String getStyle_preset() {
        return style_preset;
    }

    public List<TextPromptsBean> getTextPrompts() {
        return textPrompts;
    }

    public int getWidth() {
        return width;
    }

    // Also recomputes style_preset, so the enum and the preset string cannot drift apart through
    // this setter.
    public void setArtStyle(ArtStyle artStyle) {
        this.artStyle = artStyle;
        this.style_preset = decodeStyle(artStyle);
    }

    public void setCfgScale(int cfgScale) {
        this.cfgScale = cfgScale;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSamples(int samples) {
        this.samples = samples;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    // Sets only the preset string; artStyle keeps its old value, so the two fields can disagree
    // afterwards.
    public void setStyle_preset(String style_preset) {
        this.style_preset = style_preset;
    }

    public void setTextPrompts(List<TextPromptsBean> textPrompts) {
        this.textPrompts = textPrompts;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static class TextPromptsBean implements Serializable {

        @SerializedName("text")
        private String text;

        /**
         * Weight used when a prompt is built with the one-argument constructor.
         */
        @SerializedName("weight")
        private double weight = 0.5d;

        public TextPromptsBean(String text) {
            this.text = text;
        }

        public TextPromptsBean(String text, double weight) {
            this.text = text;
            this.weight = weight;
        }

        public String getText() {
            return text;
        }

        public double getWeight() {
            return weight;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

    }


    public enum ArtStyle implements Serializable {
        //不指定风格
        NONE,

        /**
         * Starts with an underscore because a Java identifier cannot start with a digit;
         * decodeStyle maps it back to "3d-model".
         */
        _3D_MODEL,

        ANALOG_FILM,

        //动漫
        ANIME,

        CINEMATIC,

        COMIC_BOOK,

        //默认风格
        DIGITAL_ART,

        ENHANCE,

        FANTASY_ART,

        ISOMETRIC,

        //线条
        LINE_ART,

        LOW_POLY,

        MODELING_COMPOUND,

        NEON_PUNK,

        ORIGAMI,

        PHOTOGRAPHIC,

        PIXEL_ART,

        TILE_TEXTURE;

        /**
         * Returns a display label for the style. NONE breaks out with the initial value, and a
         * constant added later without its own case would get that same label.
         */
        public String getStyleName() {
            String res = "默认";
            switch (this) {
                case NONE:
                    break;
                case _3D_MODEL:
                    res = "三维";
                    break;
                case ANALOG_FILM:
                    res = "电影风";
                    break;
                case ANIME:
                    res = "动漫";
                    break;
                case CINEMATIC:
                    res = "漫画①";
                    break;
                case COMIC_BOOK:
                    res = "漫画②";
                    break;
                case DIGITAL_ART:
                    res = "细节增加";
                    break;
                case ENHANCE:
                    res = "幻想";
                    break;
                case FANTASY_ART:
                    res = "艺术画风";
                    break;
                case ISOMETRIC:
                    res = "无透视三维";
                    break;
                case LINE_ART:
                    res = "线条";
                    break;
                case LOW_POLY:
                    res = "多边形";
                    break;
                case MODELING_COMPOUND:
                    res = "建模";
                    break;
                case NEON_PUNK:
                    res = "赛博朋克";
                    break;
                case ORIGAMI:
                    res = "折纸";
                    break;
                case PHOTOGRAPHIC:
                    res = "摄影";
                    break;
                case PIXEL_ART:
                    res = "像素";
                    break;
                case TILE_TEXTURE:
                    res = "纹理";
                    break;
            }
            return res;
        }
    }
}
