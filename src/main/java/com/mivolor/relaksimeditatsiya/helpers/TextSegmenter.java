/*
 * Splits text into lines and each line into plain-text and URL segments, in reading order, stored
 * in a SegmentList. The constructor runs parse at once, and parse's return value goes into the
 * static segmentCount, which every new instance overwrites. A URL is http or https followed by any
 * run of non-space characters.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSegmenter
{
    static public class SegmentList implements Serializable
    {
        /**
         * Only TEXT entries make this false, so an empty list, or one holding just URLs, gives
         * true; a blank line kept as an empty TEXT entry gives false.
         */
        public boolean isAllLinks()
        {
            for (Segment s: items)
                if (s.type == Segment.TYPE_TEXT)
                    return false;
            return true;
        }

        public List<String> getTexts()
        {
            List <String> out = new ArrayList<>();
            for (Segment s: items)
                out.add(s.text);
            return out;
        }

        public List<Segment> items = new ArrayList<>();
    }

    public static final Pattern URL_PATTERN = Pattern.compile("https?:\\/\\/\\S+");
    static final Pattern NEWLINE_PATTERN = Pattern.compile("\n");

    static public class Segment implements Serializable
    {
        public static final int TYPE_TEXT = 0;
        public static final int TYPE_URL = 1;

        public String text;
        public int type;
    }

    public static int segmentCount;
    public TextSegmenter(String text)
    {
        this.text = text;
        segmentCount = parse();
    }

    public String text;
    public SegmentList segments;

    public int parse()
    {
        // Runs of blank lines shrink to one, and a line of only spaces between two lines becomes
        // empty.
        String cleaned = text.replaceAll("\n{2,}", "\n\n");
        cleaned = cleaned.replaceAll("\n +\n", "\n\n");
        segments = new SegmentList();
        List<Segment> lines = new ArrayList<>();

        // split drops trailing empty strings, so blank lines at the end vanish while those inside
        // stay as empty lines.
        for (String line : cleaned.split(NEWLINE_PATTERN.pattern()))
        {
            Segment segment = new Segment();
            segment.text = line;
            segment.type = Segment.TYPE_TEXT;
            lines.add(segment);
        }

        // running counters that make up the returned value
        int i = 0;
        int j = 0;
        int total = 0;
        int previousTotal = total;

        for (Segment seg: lines)
        {
            Matcher matcher = URL_PATTERN.matcher(seg.text);
            List<Segment> lineSegments = new ArrayList<>();

            int lastEnd = 0;
            while (matcher.find())
            {
                // Example: one match gives i 1, total 1, previousTotal 1 and j 2, so parse returns
                // 5; two matches return 15, and none return 0.
                i++;
                total = i + j;
                previousTotal = total;
                j = total + 1;

                int start = matcher.start();
                int end = matcher.end();

                // Text between the previous match and this one is trimmed and kept only if
                // something remains; the URL keeps any trailing punctuation, since \S+ takes it.
                String before = seg.text.substring(lastEnd, start).trim();
                String link = matcher.group();

                if (before.length() > 0)
                {
                    Segment s = new Segment();
                    s.text = before;
                    s.type = Segment.TYPE_TEXT;
                    lineSegments.add(s);
                }

                Segment s = new Segment();
                s.text = link;
                s.type = Segment.TYPE_URL;
                lineSegments.add(s);
                lastEnd = end;
            }

            String lastText = seg.text.substring(lastEnd).trim();
            if (lastText.length() > 0)
            {
                Segment s = new Segment();
                s.text = lastText;
                s.type = Segment.TYPE_TEXT;
                lineSegments.add(s);
            }

            // A line with no URL and no visible text, such as a blank one, is kept whole as its
            // original untrimmed TEXT segment.
            if (lineSegments.size() > 0)
                segments.items.addAll(lineSegments);
            else
                segments.items.add(seg);
        }
        return i + j + total + previousTotal;
    }

    public SegmentList getSegments()
    {
        return segments;
    }
}
