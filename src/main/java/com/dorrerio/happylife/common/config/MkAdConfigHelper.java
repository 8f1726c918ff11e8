package com.dorrerio.happylife.common.config;

import android.text.TextUtils;

import com.dorrerio.happylife.common.model.MkAdRange;
import com.dorrerio.happylife.common.utils.MkAdLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Weighted random picks and "lower-upper" parsing for config strings.
 */
public class MkAdConfigHelper {
    /**
     * Picks a template with probability weight / total. For example, weights 1 and 3 pick the
     * first 25% of the time. Zero-weight templates are never picked. Returns null for an empty
     * list or a total of 0 or less.
     */
    public static AdTemplateSource getTemplateSource(List<MKAdTemplate> templates) {
        if(templates == null || templates.size() <= 0) {
            return null;
        }

        AdTemplateSource templateSource = null;
        int totalW = 0;

        for (MKAdTemplate template : templates) {
            totalW += template.getWeight();
        }

        if(totalW > 0) {
            int random = new Random().nextInt(totalW);
            MkAdLog.d("getTemplateSource totalW: " + totalW + ", random: " + random);

            for (MKAdTemplate template : templates) {
                if(random < template.getWeight()) {
                    templateSource = new AdTemplateSource();
                    templateSource.template = template.getName();
                    // source can be null when the template's adSource string yields no element.
                    templateSource.source = getElementByWeight(template.getAdSource());
                    MkAdLog.d("getTemplateSource template: " + templateSource.template + ", source: " + templateSource.source);
                    break;
                }

                random -= template.getWeight();
            }
        }

        return templateSource;
    }

    /**
     * Format "name:weight,...". For example, "a:3,b:1" picks a 75% of the time. Entries not
     * exactly name:int are skipped. Returns null when nothing has positive total weight.
     */
    public static String getElementByWeight(String config) {
        if(TextUtils.isEmpty(config)) {
            return null;
        }

        try {
            String[] source = config.split(",");
            if(source.length > 0) {
                String adSource = null;
                List<WeightElement> weightElements = new LinkedList<>();
                int totalW = 0;

                for (String s : source) {
                    if(!TextUtils.isEmpty(s)) {
                        s = s.trim();
                        if(!TextUtils.isEmpty(s)) {
                            String[] ws = s.split(":");
                            if(ws.length == 2) {
                                try {
                                    int weight = Integer.valueOf(ws[1].trim());
                                    WeightElement weightElement = new WeightElement(ws[0].trim(), weight);
                                    totalW += weight;
                                    weightElements.add(weightElement);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                if(totalW > 0) {
                    int random = new Random().nextInt(totalW);
                    MkAdLog.d("getElement totalW: " + totalW + ", random: " + random);

                    for (WeightElement element : weightElements) {
                        if(random < element.weight) {
                            adSource = element.source;
                            MkAdLog.d("getElement element: " + adSource);
                            break;
                        }

                        random -= element.weight;
                    }
                }

                return adSource;
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Decimal "lower-upper" without spaces. Anything else, including negatives, gives null.
     */
    public static MkAdRange<Integer> getRange(String config) {
        MkAdRange<Integer> range = null;

        if(!TextUtils.isEmpty(config)) {
            String[] source = config.split("-");
            if(source.length == 2) {
                try {
                    Integer lower = Integer.valueOf(source[0]);
                    Integer upper = Integer.valueOf(source[1]);
                    range = new MkAdRange<>(lower, upper);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return range;
    }

    /**
     * Invalid entries are dropped, so the result can be an empty list. An empty config gives null.
     */
    public static List<MkAdRange<Integer>> getRanges(String config) {
        if(!TextUtils.isEmpty(config)) {
            String[] source = config.split(",");
            if(source.length > 0) {
                List<MkAdRange<Integer>> ranges = new LinkedList<>();

                for (String s : source) {
                    MkAdRange<Integer> range = getRange(s);
                    if(range != null) {
                        ranges.add(range);
                    }
                }

                return ranges;
            }
        }

        return null;
    }

    private static class WeightElement {
        public String source;
        public int weight;

        public WeightElement(String source, int weight) {
            this.source = source;
            this.weight = weight;
        }
    }

    public static class AdTemplateSource {
        public String template;
        public String source;

        public AdTemplateSource() {
        }

        public AdTemplateSource(String template, String source) {
            this.template = template;
            this.source = source;
        }
    }
}
