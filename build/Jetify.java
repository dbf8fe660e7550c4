// Build tool: rewrites support-library references (android.support -> androidx) in the AARs given
// as "from=to" pairs, with the jetifier on Maven Central. Run by build/android-res.sh.
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor4(config, false, false, true,
                false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        Set<FileMapping> mappings = new HashSet<>();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            mappings.add(new FileMapping(new File(pair[0]), new File(pair[1])));
        }
        processor.transform2(mappings, true, false);
    }
}
