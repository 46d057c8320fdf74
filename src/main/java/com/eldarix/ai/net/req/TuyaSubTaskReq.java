/*
 * Builds a sketch-to-image task request for Gson as model, input and parameters objects. The
 * constructor fixes the model identifier, puts the prompt and sketch image URL into InputDTO, and
 * sets the style on a ParametersDTO whose own constructor supplies size, count, sketch weight and
 * a default style.
 */
package com.eldarix.ai.net.req;

import com.google.gson.annotations.SerializedName;

public class TuyaSubTaskReq
{
    /**
     * Style tokens a caller can pass as the style argument; STYLE_DEF equals the default that
     * ParametersDTO sets.
     */
    public static final String STYLE_WATER_COLOR = "<watercolor>";
    public static final String STYLE_SKETCH = "<sketch>";
    public static final String STYLE_OIL = "<oil painting>";
    public static final String STYLE_3D = "<3d cartoon>";
    public static final String STYLE_ANIME = "<anime>";
    public static final String STYLE_CHINESE_PAINTING = "<chinese painting>";
    public static final String STYLE_FLAT_ILLUSTRATION = "<flat illustration>";
    public static final String STYLE_DEF = "<auto>";
    @SerializedName("model")
    private String model;
    @SerializedName("input")
    private InputDTO input;
    @SerializedName("parameters")
    private ParametersDTO parameters;


    /**
     * A null style replaces the default with null, which default Gson settings omit from the JSON.
     */
    public TuyaSubTaskReq(String url,String prompt,String style){
        model = "wanx-sketch-to-image-lite";
        input = new InputDTO();
        input.prompt = prompt;
        input.sketchImageUrl=url;
        parameters = new ParametersDTO();
        parameters.style = style;
    }



    public static class InputDTO {
        @SerializedName("prompt")
        private String prompt;
        @SerializedName("sketch_image_url")
        private String sketchImageUrl;

        public String getPrompt() {
            return prompt;
        }

        public String getSketchImageUrl() {
            return sketchImageUrl;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setSketchImageUrl(String sketchImageUrl) {
            this.sketchImageUrl = sketchImageUrl;
        }
    }

    public static class ParametersDTO {
        @SerializedName("size")
        private String size;
        @SerializedName("n")
        private Integer n;
        @SerializedName("sketch_weight")
        private Integer sketchWeight;
        @SerializedName("style")
        private String style;

        public ParametersDTO()
        {
            // Defaults are size "768*768", one image, sketch weight 10 and the same "<auto>" style
            // as STYLE_DEF; there are no setters, so only style is changed, by the outer
            // constructor.
            size = "768*768";
            n = 1;
            style = "<auto>";
            sketchWeight = 10;
        }


    }
}
