/*
 * Resolves a fixed table of sound resources once and plays them two ways. The constructor fills
 * the table with classpath URLs by number and preloads the sound in slot 5 into one shared Clip.
 * prehrajZvukLoop and zastavSmycku start and stop that Clip. prehrajZvuk streams any slot once, on
 * its own new thread, through a fresh SourceDataLine, so several effects can overlap. Both paths
 * read the table, so it must be filled before anything plays.
 */
package dralatix;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Trida zajistujici prehravani zvuku (SourceDataLine) 
 * a hudby ruzne delky (Clip)
 */

public class Zvuky {
    
    Clip klip;
    Clip loopClip;
    /**
     * Has room for 60 entries; the constructor fills indices 0 to 57, so slots 58 and 59 stay null
     * and count as a missing sound in prehrajZvuk.
     */
    URL [] urlZvuku = new URL[60];    
    private SourceDataLine loopLine; // Objekt pro ovladani vystupniho proudu zvuku
    private Thread loopThread; // Vlakno na kterem poctu hudba
    private volatile boolean playingLoop = false; // Flag zda bezi vlakno s hudbou
    
    /**
     * Konstruktor tridy Zvuky
    */
    public Zvuky() {
        
        // Ukladani zvuku do pole url
        urlZvuku[0] = getClass().getResource("/zvuk/ambient/Ambient1.wav");
        // A missing resource leaves null in its slot instead of throwing. The gap only shows up
        // when that index is played.
        urlZvuku[1] = getClass().getResource("/zvuk/coin.wav");
        urlZvuku[2] = getClass().getResource("/zvuk/drink.wav");
        urlZvuku[3] = getClass().getResource("/zvuk/unlock.wav");
        urlZvuku[4] = getClass().getResource("/zvuk/end.wav");
        urlZvuku[5] = getClass().getResource("/zvuk/walk.wav");
        urlZvuku[6] = getClass().getResource("/zvuk/ublizeni/Hurt1.wav");
        urlZvuku[7] = getClass().getResource("/zvuk/ublizeni/Hurt2.wav");
        urlZvuku[8] = getClass().getResource("/zvuk/ublizeni/Hurt3.wav");
        urlZvuku[9] = getClass().getResource("/zvuk/ublizeni/Hurt4.wav");
        urlZvuku[10] = getClass().getResource("/zvuk/interakce/Attack1.wav");
        urlZvuku[11] = getClass().getResource("/zvuk/interakce/Attack2.wav");
        urlZvuku[12] = getClass().getResource("/zvuk/interakce/Attack3.wav");
        urlZvuku[13] = getClass().getResource("/zvuk/interakce/Build.wav");
        urlZvuku[14] = getClass().getResource("/zvuk/interakce/Destroy.wav");
        urlZvuku[15] = getClass().getResource("/zvuk/interakce/Page1.wav");
        urlZvuku[16] = getClass().getResource("/zvuk/interakce/Page2.wav");
        urlZvuku[17] = getClass().getResource("/zvuk/interakce/Page3.wav");
        urlZvuku[18] = getClass().getResource("/zvuk/interakce/Page4.wav");
        urlZvuku[19] = getClass().getResource("/zvuk/system/ButtonClick.wav");
        urlZvuku[20] = getClass().getResource("/zvuk/system/ButtonNavigate.wav");
        urlZvuku[21] = getClass().getResource("/zvuk/system/Death.wav");
        urlZvuku[22] = getClass().getResource("/zvuk/system/Mythical.wav");
        urlZvuku[23] = getClass().getResource("/zvuk/system/Positive.wav");
        urlZvuku[24] = getClass().getResource("/zvuk/system/Win.wav");
        urlZvuku[25] = getClass().getResource("/zvuk/ublizeniNepritel/Death1.wav");
        urlZvuku[26] = getClass().getResource("/zvuk/ublizeniNepritel/Death2.wav");
        urlZvuku[27] = getClass().getResource("/zvuk/ublizeniNepritel/Death3.wav");
        urlZvuku[28] = getClass().getResource("/zvuk/ublizeniNepritel/Death4.wav");
        urlZvuku[29] = getClass().getResource("/zvuk/ublizeniNepritel/Hurt1.wav");
        urlZvuku[30] = getClass().getResource("/zvuk/ublizeniNepritel/Hurt2.wav");
        urlZvuku[31] = getClass().getResource("/zvuk/ublizeniNepritel/Hurt3.wav");
        urlZvuku[32] = getClass().getResource("/zvuk/ublizeniNepritel/Hurt4.wav");
        urlZvuku[33] = getClass().getResource("/zvuk/ambient/Ambient1.wav");
        urlZvuku[34] = getClass().getResource("/zvuk/ambient/Ambient2.wav");
        urlZvuku[35] = getClass().getResource("/zvuk/ambient/Ambient3.wav");
        urlZvuku[36] = getClass().getResource("/zvuk/ambient/Ambient4.wav");
        urlZvuku[37] = getClass().getResource("/zvuk/ambient/Ambient5.wav");
        urlZvuku[38] = getClass().getResource("/zvuk/ambient/Ambient6.wav");
        urlZvuku[39] = getClass().getResource("/zvuk/ambient/Ambient7.wav");
        urlZvuku[40] = getClass().getResource("/zvuk/ambient/Ambient8.wav");
        urlZvuku[41] = getClass().getResource("/zvuk/ambient/Ambient9.wav");
        urlZvuku[42] = getClass().getResource("/zvuk/ambient/Ambient10.wav");
        urlZvuku[43] = getClass().getResource("/zvuk/ambient/DarkAmbient1.wav");
        urlZvuku[44] = getClass().getResource("/zvuk/ambient/DarkAmbient2.wav");
        urlZvuku[45] = getClass().getResource("/zvuk/ambient/DarkAmbient3.wav");
        urlZvuku[46] = getClass().getResource("/zvuk/ambient/DarkAmbient4.wav");
        urlZvuku[47] = getClass().getResource("/zvuk/ambient/DarkAmbient5.wav");
        urlZvuku[48] = getClass().getResource("/zvuk/ambient/LightAmbient1.wav");
        urlZvuku[49] = getClass().getResource("/zvuk/ambient/LightAmbient2.wav");
        urlZvuku[50] = getClass().getResource("/zvuk/ambient/LightAmbient3.wav");
        urlZvuku[51] = getClass().getResource("/zvuk/ambient/LightAmbient4.wav");
        urlZvuku[52] = getClass().getResource("/zvuk/ambient/LightAmbient5.wav");
        urlZvuku[53] = getClass().getResource("/zvuk/akce/Action1.wav");
        urlZvuku[54] = getClass().getResource("/zvuk/akce/Action2.wav");
        urlZvuku[55] = getClass().getResource("/zvuk/akce/Action3.wav");
        urlZvuku[56] = getClass().getResource("/zvuk/akce/Action4.wav");
        urlZvuku[57] = getClass().getResource("/zvuk/akce/Action5.wav");

        // Nacteni zvuku do Clip
        try {
            // Only slot 5 is preloaded as the loop sound. A Clip holds the whole decoded file in
            // memory, so it can restart and loop without reopening the resource.
            AudioInputStream audioIn = AudioSystem.getAudioInputStream(urlZvuku[5]);
            loopClip = AudioSystem.getClip();
            loopClip.open(audioIn);
        } catch (UnsupportedAudioFileException | IOException | LineUnavailableException e) {
            System.err.println("Chyba nacteni zvuku do Clipu");
            e.printStackTrace();
            // Leaving the loop as null lets prehrajZvukLoop report the problem and return, instead
            // of failing on every call.
            loopClip = null;
        }
    }
        
    /**
     * Metoda pro prehravani loopu
    */
    public void prehrajZvukLoop(int i) {
        // The argument i plays no part here; the looped sound is always the one preloaded in the
        // constructor.
        if (loopClip == null){
            System.err.println("Loop Clip neni k dispozici."); 
            return;
        }
        // Repeated calls while the loop is already playing return early. They neither restart it
        // from the beginning nor stack a second loop.
        if (loopClip.isRunning()) {
            return;
        }
        // Clip.stop keeps the current position, so rewinding here makes each new loop start at the
        // beginning of the file.
        loopClip.setFramePosition(0);
        // Keeps repeating until zastavSmycku calls stop.
        loopClip.loop(Clip.LOOP_CONTINUOUSLY);
    }
    
    /**
     * Metoda pro zastaveni loopu
    */
    public void zastavSmycku() {
        playingLoop = false;
        // The loop is stopped only if it was running; with no Clip or an idle one, only the flag
        // is cleared.
        if (loopClip != null && loopClip.isRunning()) {
            loopClip.stop();
        }
    }
    
    /**
     * Metoda pro prehravani zvuku
     * int i cislo zvuku
    */
    public void prehrajZvuk(int i) {    
        // Vytvoreni nove vlakna
        new Thread(() -> {
            try {
                URL url = urlZvuku[i];
                if (url == null) {
                    // The slot itself is null here, so the message prints "null" rather than a
                    // path.
                    System.err.println("Soubor nenalezen: " + urlZvuku[i]);
                    return;
                }

                // The stream is opened from the URL each time, so nothing is cached between plays
                // of the same sound.
                AudioInputStream audioIn = AudioSystem.getAudioInputStream(url);
                AudioFormat format = audioIn.getFormat();
                DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
                // Try-with-resources closes the line when the block exits, including when write or
                // drain throws.
                try (SourceDataLine line = (SourceDataLine) AudioSystem.getLine(info)) {
                    line.open(format);
                    line.start();
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // Each read returns at most 4096 bytes and gives -1 at the end of the stream.
                    // write blocks until the line accepts the data, which paces this thread at
                    // playback speed.
                    while ((bytesRead = audioIn.read(buffer, 0, buffer.length)) != -1) {
                        line.write(buffer, 0, bytesRead);
                    }
                    // Waits for the bytes still buffered in the line to finish playing. Closing
                    // right away would cut off the end of the sound.
                    line.drain();
                    
                }catch (LineUnavailableException ex) {
                    // If no line is available for this format, the failure is logged and the input
                    // stream is still closed below.
                    Logger.getLogger(Zvuky.class.getName()).log(Level.SEVERE, null, ex);
                }
                audioIn.close();
            } catch (UnsupportedAudioFileException e) {
                System.err.println("Nepodporovany format");
                e.printStackTrace();
            } catch (IOException e) {
                // This covers both a failure to open the resource and read errors during playback.
                // The thread then ends.
                System.err.println("Chyba prahravani " + urlZvuku[i]);
                e.printStackTrace();
            }
        }).start();
    }
}
